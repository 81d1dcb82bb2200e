/*
 * Each call builds a new MessageStatusOption pairing the Retry action with the resend icon and
 * resend string. Its last argument is null.
 */
package unnamed

import com.zoho.salesiq.R

internal object ResendStatusFactory : () -> MessageStatusOption {
    override fun invoke() = MessageStatusOption(
        MessageStatusAction.Retry,
        R.drawable.salesiq_ic_resend,
        com.zoho.livechat.android.R.string.livechat_message_status_resend,
        null
    )
}
