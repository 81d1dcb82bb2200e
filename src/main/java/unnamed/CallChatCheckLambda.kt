/*
 * Decides whether the chat found for the current visitor is a call: the visitor id gives a chat
 * id, that id gives the chat, and the result is true only for a chat of type Call.
 */
package unnamed

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.CoroutineScope

class CallChatCheckLambda : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        var visitorId = AppConfig2.getVisitorId()
        // With no visitor id, null is passed on as the chat id.
        val chat = LiveChatUtil.getChat(if (visitorId != null) LiveChatUtil.getChatidfromVisitorID(visitorId) else null)
        chat?.let {
            return it.type == SalesIQChat.ChatType.Call
        }
        // No chat found means false.
        return false
    }
}
