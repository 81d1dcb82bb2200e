/*
 * Runs the chat screen's startup as a suspend block. It loads the session, configures the chat
 * with the fragment's conversation and chat IDs, then starts five coroutines in the fragment's
 * lifecycle scope, so the lifecycle cancels them.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ChatFragmentInitializer(
    private val chatFragment: ChatFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        chatFragment.loadChatSession()
        val conversationId = chatFragment.conversationId
        val mainChatId = chatFragment.chatId
        // Both IDs are read only after loadChatSession returns, so any values it sets on the
        // fragment are the ones passed here.
        chatFragment.setupChat(conversationId, mainChatId)

        // Each launch returns at once, so the five tasks run concurrently and invoke finishes
        // without waiting for any of them.
        chatFragment.lifecycleScope.launch(block = ChatFragmentTask1(chatFragment, null))
        chatFragment.lifecycleScope.launch(block = ChatFragmentTask2(chatFragment, null))
        chatFragment.lifecycleScope.launch(block = ChatFragmentTask3(chatFragment, null))
        chatFragment.lifecycleScope.launch(block = ReplyMessageObserver(chatFragment, null))
        chatFragment.lifecycleScope.launch(block = ChatFragmentTask4(chatFragment, null))
    }

}
