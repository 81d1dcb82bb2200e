/*
 * Handles the end of a chat load for a ChatFragment, whether or not an error was passed. When d_2
 * is null it may show a general failure message, posts a failed result for the conversation held
 * in B on the fragment's lifecycle scope, and resets several fragment fields. Waiting chat details
 * are cleared on every call.
 */
package unnamed

import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment

class ChatLoadErrorHandler(private val fragment: ChatFragment) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        // Both branches yield B. Only a null error with d_2 also null looks up the waiting details
        // and shows the failure string when an attender is set.
        val conversationId = if (e == null) {
            if (fragment.d_2 == null) {
                val details = ApiConfig.getWaitingChatDetails(fragment.B)
                if (details?.attenderId != null) {
                    CommonPrefs.showMessage(R.string.mobilisten_general_failure_error)
                }
            }
            fragment.B
        } else {
            fragment.B
        }

        // The id was read before B is set to null below, so the failure is still posted for the
        // right conversation.
        if (fragment.d_2 == null && conversationId != null) {
            CoroutineLauncher.launch(fragment.getLifecycleScope()) {
                ChatRepository4.postResult(conversationId, OperationResult.failure(UnitResult.FAILED))
                ChatRepository4.clearPending(conversationId)
            }
        }

        // This runs on every call, even when the id is null.
        ApiConfig.clearWaitingChatDetails(conversationId)

        if (fragment.d_2 == null) {
            fragment.getArguments()?.remove("is_from_start_chat")
            fragment.y = "temp_chid"
            fragment.B = null
            fragment.k0(emptyList())
        }
    }
}
