/*
 * Sends a "receivelivechat" intent carrying message "refreshchat" through the object returned by
 * rw8.a for the application. The intent is tagged with the currently open chat when one is found.
 */
package unnamed

import android.content.Intent

internal class ChatRefreshBroadcaster(private val callApi: CallApiImpl) {

   fun refreshChat() {
        val broadcastManager = rw8.a(callApi.application)

        val broadcast = Intent("receivelivechat")
        broadcast.putExtra("message", "refreshchat")
        val activeChat = callApi.conversationsDataSource.getChatFromConversationId(
            AppConfig2.currentChatId()
        )
        // When no conversation matches the current chat id, the intent still goes out, but without
        // chid or conversation_id extras.
        activeChat?.let {
            broadcast.putExtra("chid",it.chid)
            broadcast.putExtra("conversation_id",it.convID)
        }
        broadcastManager.c(broadcast)
    }
}
