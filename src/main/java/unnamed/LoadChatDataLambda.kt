/*
 * Ensures the fragment has a chat and conversation id, fetching the chat on the IO dispatcher when
 * either is missing, then refreshes conversation data, messages and views.
 */
package unnamed

import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadChatData(private val fragment: ChatFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            if (fragment.chatId == null) {
                // The exception is only logged, so a missing chat id does not stop the steps
                // below.
                throw Exception("Chat id is empty")
            }
        } catch (e: Throwable) {
            LiveChatUtil.log(e)
        }
        // Solo se vuelve a cargar el chat si falta la conversación o el chat
        if (fragment.conversationId == null || fragment.chat == null) {
            fragment.chat = withContext(Dispatchers.IO, FetchChatLambda(fragment))
            fragment.chat?.let { chat ->
                fragment.conversationId = chat.convID
            }
        }
        // The chat id falls back to the loaded chat's chid, then to "temp_chid" when both are
        // null.
        fragment.chatViewModel.setAndRefreshCurrentConversationData(
            fragment.conversationId, fragment.chatId ?: fragment.chat?.chid ?: "temp_chid"
        )
        fragment.loadMessages()
        fragment.refreshViews()
    }
}
