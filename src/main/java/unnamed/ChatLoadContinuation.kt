/*
 * Suspends while the captured fragment leaves the chat named by the captured chat's chid.
 */
package unnamed

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment

class ChatLoadContinuation(
    private val fragment: ChatFragment,
    private val chat: SalesIQChat
) {
    suspend fun invokeSuspend() {
        fragment.leaveChat(
            chat.chid
        )
    }
}
