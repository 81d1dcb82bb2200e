/*
 * Looks up the chat for the fragment's conversation ID off the main thread and, only when a chat
 * exists, passes a success result keyed by that ID to AcknowledgementSender.
 */
package unnamed

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 异步块：在 IO 调度器上按会话 ID 获取聊天，若存在则按会话 ID 发送成功结果。
 */
internal object ChatFragmentChatLoader {
    suspend fun load(fragment: ChatFragment) {
        val chat: SalesIQChat? = withContext(Dispatchers.IO) {
            LiveChatUtil.getChatWithAnyId(fragment.d_2?.convID)
        }
        if (chat != null) {
            // convID is read again after the IO switch, and the !! assumes d_2 and its convID are
            // still non-null at this point.
            val id = fragment.d_2?.convID!!
            AcknowledgementSender.send(id, ChatResult.success(chat))
        }
    }
}
