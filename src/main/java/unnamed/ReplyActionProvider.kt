/*
 * Builds a new Reply action item, with the reply icon and the reply status title, each time it is
 * invoked.
 */
package unnamed

import com.zoho.livechat.android.R

    internal object ReplyActionProvider: () -> ActionItem {
        override fun invoke(): ActionItem {
            return ActionItem(
                type = ActionType.Reply,
                icon = com.zoho.salesiq.R.drawable.ic_salesiq_reply,
                titleID = R.string.mobilisten_message_status_reply,
                null
            )
        }
    }
