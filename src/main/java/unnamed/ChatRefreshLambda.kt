/*
 * Refreshes a stored chat from an incoming message table while holding a shared
 * conversation-and-message lock. It resolves the local chat id, writes attender details to the
 * chats content URI, alerts the call manager when this chat's visitor is on the active call, and
 * then broadcasts a refresh.
 */
package unnamed

import android.content.ContentValues
import android.content.Intent
import java.util.Hashtable

class ChatRefreshLambda(
    private val messageTable: Hashtable<String, Any>,
    private val controller: ChatController
) {
    suspend operator fun invoke(scope: Any) {
        val mutex = SyncLocks.conversationAndMessage
        // The lock is released in the finally block, so an exception in any step below still frees
        // it.
        mutex.lock()
        try {
            val chid = messageTable["chid"]
            var chatId = chid?.toString()
            if (chatId != null) {
                // The raw chid is mapped to a local chat id; a null result skips the update, the
                // call check and the broadcast.
                chatId = controller.getLocalDataSource().getChatId(chatId)
            }
            if (chatId != null) {
                val mTableUserDetails = messageTable["opruser"] as? Hashtable<*, *>

                val updateValues = ContentValues().apply {
                    // A missing key becomes the text "null", which parses as false; "true" in any
                    // letter case parses as true.
                    put("IS_CALL_ENABLED_FOR_ATTENDER", "${messageTable["attender_callenabled"]}".toBoolean())
                    // Each attender column is written only when the opruser table holds that key,
                    // so absent fields leave their stored values unchanged.
                    mTableUserDetails?.get("lsuid")?.toString()?.let { put("ATTENDER_ID", it) }
                    mTableUserDetails?.get("dname")?.toString()?.let { put("ATTENDER", it) }
                    mTableUserDetails?.get("image_fkey")?.toString()?.let { put("ATTENDER_IMGKEY", it) }
                }

                val contentResolver = controller.getContentResolver()
                // With no resolver the update is skipped, but the call check and the broadcast
                // still run.
                contentResolver?.update(ChatContentUris.CHATS, updateValues, "CHATID=?", arrayOf(chatId))

                val salesIQChat = controller.getLocalDataSource().getChat(chatId)
                val activeCallChatVisitorId = CallManager.currentVisitorId()
                if (activeCallChatVisitorId != null && activeCallChatVisitorId == salesIQChat?.visitorid) {
                    // The name falls back in order: the display name, then the formatted attender
                    // name (only when calls are enabled), then the default name.
                    var visitorName = CallManager.getChatDisplayName(normalizeConvId(salesIQChat?.getConvID()), salesIQChat)
                    visitorName = visitorName ?: salesIQChat?.attenderName?.formatName()?.let { if (CallManager.isCallEnabled()) it else null }
                    visitorName = visitorName ?: CallManager.getDefaultName()
                    val attenderId = salesIQChat?.attenderid
                    val attender = CallManager.fetchAttenderDetails(attenderId)
                    CallManager.notifyAttender(null, null, visitorName, attender)
                }
                LocalBroadcast.getInstance(controller.application)
                    .sendBroadcast(
                        Intent(
                            "receivelivechat"
                        ).apply {
                            putExtra("message", "refreshchat")
                            putExtra("chid", chatId)
                        })
            }
        } finally {
            mutex.unlock(null)
        }
    }
}
