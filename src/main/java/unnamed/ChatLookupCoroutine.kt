/*
 * Looks up a chat by id through its call, processes it as a one-item list, and converts the first
 * result; it returns null if any step yields nothing.
 */
package unnamed

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

internal suspend fun chatLookupCoroutine(chatId: String): ChatResult? {
    val call = LiveChatUtil.getCall(chatId) ?: return null
    val list = ChatRepository4.processChats(ArrayUtils.listOf(call))
    val chat = CollectionUtils.firstOrNull(list) as SalesIQChat? ?: return null
    return ChatRepository4.toChatResult(chat)
}
