/*
 * Looks up the chat matching the fragment's chat id at the moment of invocation, returning
 * whatever LiveChatUtil.getChat gives, possibly null.
 */
package unnamed

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.CoroutineScope

class FetchChatLambda(private val fragment: ChatFragment) : suspend (CoroutineScope) -> SalesIQChat? {
    override suspend fun invoke(scope: CoroutineScope): SalesIQChat? {
        return LiveChatUtil.getChat(fragment.chatId)
    }
}
