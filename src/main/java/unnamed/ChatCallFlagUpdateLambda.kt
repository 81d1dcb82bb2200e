/*
 * Holding the conversation lock, looks up the chat for a message table, saves the attender's
 * call-enabled flag on that chat's row, and sends a local refresh broadcast so chat views reload.
 */
package unnamed

import android.content.ContentValues
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlinx.coroutines.sync.withLock
import java.util.Hashtable

class ChatCallFlagUpdateLambda(private val messageTable: Hashtable<String, Any>, private val handler: ChatMessageHandler) {
    suspend operator fun invoke() {
        ConversationRepository.getConversationAndMessage().withLock {
            val table = messageTable
            // If the chid key is missing or maps to no local chat, nothing is updated or
            // broadcast.
            val chatId = table["chid"]?.let { handler.localDataSource.getChatId(it.toString()) }
            if (chatId != null) {
                val contentValues = ContentValues().apply {
                    // Only the text "true" (any case) gives true; a missing key becomes "null" and
                    // is stored as false.
                    put("IS_CALL_ENABLED_FOR_ATTENDER", table["attender_callenabled"].toString().toBoolean())
                }
                ChatMessageHandler.contentResolver?.update(ChatContentUri.uri, contentValues, "CHATID=?", arrayOf(chatId))
                LocalBroadcastManager.getInstance(ChatMessageHandler.application).sendBroadcast(Intent("receivelivechat").apply {
                    putExtra("message", "refreshchat")
                    putExtra("chid", chatId)
                })
            }
            Unit
        }
    }
}
