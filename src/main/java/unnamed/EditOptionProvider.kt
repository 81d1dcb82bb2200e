/*
 * Builds a new Edit message action with the SalesIQ edit icon and the edit status label.
 */
package unnamed

import com.zoho.livechat.android.R

object EditOptionProvider : () -> MessageAction {
    override fun invoke(): MessageAction {
        return MessageAction(MessageActionType.Edit, com.zoho.salesiq.R.drawable.ic_salesiq_edit, R.string.mobilisten_message_status_edit, null)
    }
}
