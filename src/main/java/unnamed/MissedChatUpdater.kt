/*
 * Marks a chat as missed while holding the shared conversation-and-message mutex, so other holders
 * of that lock cannot interleave. It takes the chat id from the table, launches a chat action and
 * resets the chat row through the content resolver. It then sends two local broadcasts and finally
 * calls the chat listener and notifier.
 */
package unnamed

import android.content.ContentValues
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil
import java.util.Hashtable
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock

internal suspend fun ChatMessageHandler.updateMissedChat(messageTable: Hashtable<String, Any>) {
    Mutexes.conversationAndMessage.withLock {
        // ack_key wins over chid; if neither key is present, nothing happens.
        val chatId = (messageTable["ack_key"] ?: messageTable["chid"])?.toString()
        if (chatId != null) {
            val chat = localDataSource.getChat(chatId)

            ChatMessageUtils.launchChatAction(chatId)

            val cv = ContentValues()
            cv.put("STATUS", 3)
            cv.put("ATTENDER_ID", "")
            cv.put("ATTENDER", "")
            cv.put("ATTENDER_IMGKEY", "")
            cv.put("ATTENDER_EMAIL", "")
            cv.put("UNREAD_COUNT", 0)
            cv.put("TIMER_START_TIME", 0)
            cv.put("TIMER_END_TIME", 0)
            cv.put("QUEUEPOSITION", -1)
            cv.put("QUEUE_END_TIME", -1)
            cv.put("QUEUE_START_TIME", -1)
            val now = TimeUtil.currentTime()
            cv.put("LMTIME", now)
            cv.put("SHOW_QUEUE", 0)

            // The chat read before the update decides this; a null chat skips it.
            if (chat?.type == SalesIQChat.a.Chat) {
                LiveChatUtil.removeActiveChatPKID()
            }
            ChatMessageHandler.contentResolver?.update(
                ChatContentUri.chats,
                cv,
                "CHATID=?",
                arrayOf(chatId)
            )
            val intent = Intent("receivelivechat")
            intent.putExtra("message", "refreshchat")
            intent.putExtra("chid", chatId)
            LocalBroadcastManager.getInstance(ChatMessageHandler.application)
                .sendBroadcast(intent)

            // The same Intent is reused, so the second broadcast still carries chid, with message
            // now set to refreshchatlist.
            intent.putExtra("message", "refreshchatlist")
            LocalBroadcastManager.getInstance(ChatMessageHandler.application)
                .sendBroadcast(intent)

            // Nothing is triggered if this lookup returns null.
            LiveChatUtil.getChat(chatId)?.let { chat ->
                LiveChatUtil.triggerChatListener("CHAT_MISSED", chat)
                // For a Call-type chat the notifier waits 7.5 seconds while still holding the
                // mutex.
                if (chat.type == SalesIQChat.a.Call) delay(7500L)
                ChatEventNotifier.notifyChatMissed(chatId, chat)
            }
        }
    }
}
