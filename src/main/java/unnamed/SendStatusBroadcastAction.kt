/*
 * Submits a note for a conversation on the current portal. It then broadcasts a SALESIQRECEIVER
 * intent with module 105, the conversation id as visitorid, and status true on success or false on
 * failure.
 */
package unnamed

import android.content.Intent

suspend fun sendStatusBroadcast(helper: ConversationsJavaHelper, conversationId: Long, messageId: String?, note: String?) {
    val addNotes = helper.addNotes
    val portal = AppUtils.getCurrentPortal()

    addNotes.fetchConversations(conversationId, portal, messageId, note).apply {
        if (isSuccess) {
            Intent("SALESIQRECEIVER").run {
                putExtra("module", "105")
                putExtra("status", true)
                BroadcastHelper.putExtraAndBroadcast(this, "visitorid", conversationId, this)
            }
        }
        if (isFailure) {
            // Throws if a failed result carries no error.
            errorOrNull()!!

            Intent("SALESIQRECEIVER").run {
                putExtra("module", "105")
                putExtra("status", false)
                BroadcastHelper.putExtraAndBroadcast(this, "visitorid", conversationId, this)
            }
        }
    }
}
