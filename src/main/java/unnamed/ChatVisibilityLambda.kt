/*
 * Sends the fragment's chat list data to its shared view model only when the view becomes visible
 * and the current chat has status 2; every other case clears that data by passing null.
 */
package unnamed

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment

internal class ChatVisibilityLambda(private val fragment: ChatFragment) : (Boolean) -> Unit {

    override fun invoke(isVisible: Boolean) {
        if (isVisible) {
            val chat: SalesIQChat? = fragment.chat
            if (chat != null && chat.status == 2) {
                val sharedViewModel = fragment.sharedViewModel
                val chatListData = fragment.chatViewHolder.chatListData
                sharedViewModel.updateChatListData(chatListData)
                // Returning here skips the null update below.
                return
            }
        }
        fragment.sharedViewModel.updateChatListData(null)
    }
}
