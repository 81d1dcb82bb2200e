/*
 * Reacts to a no-internet flag and an optional error; only an invalid-conversation error received
 * while online makes the chat fragment re-handle its conversation status.
 */
package unnamed

import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment

class InvalidConversationHandler(private val fragment: ChatFragment) : (Boolean, SalesIQError?) -> Unit {

    override fun invoke(isNoInternet: Boolean, err: SalesIQError?) {
        if (!isNoInternet && err != null) {
            val errorCode = err.code
            val invalidCode = ErrorCode.INVALID_CONVERSATION_ID.code
            // The null check stops an error without a code from matching.
            if (errorCode != null && errorCode == invalidCode) {
                ChatFragment.handleConversationStatus(fragment, fragment.chat?.chid, err.code)
            }
        }
    }

}
