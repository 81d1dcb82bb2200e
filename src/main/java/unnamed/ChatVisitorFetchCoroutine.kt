/*
 * Finds a chat by any id, builds its visitor chat object, then hands the callback either success
 * or a chat-not-found failure on the main thread.
 */
package unnamed

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public suspend fun fetchChatVisitor(chatId: String, result: ResultCallback4<VisitorChatObject>) {
    val chat: SalesIQChat? = LiveChatUtil.getChatWithAnyId(chatId)

    val chatObject: VisitorChatObject? =
        if (chat != null)
            LiveChatUtil.getVisitorChatObject(chat)
        else
            null
    // The callback is delivered on the main thread
    withContext(Dispatchers.Main) {
        // Branches on chat rather than chatObject, so a found chat whose conversion gives null is
        // still reported as success.
        if (chat != null) {
            result.onResult(ResultFactory.success(chatObject))
        } else {
            result.onResult(ResultFactory.failure(ChatErrors.ChatNotFound))
        }
    }

}
