/*
 * Collects the view model's reply message id flow into a ReplyMessageClearer, suspending for as
 * long as collection runs.
 */
package unnamed

import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment

class ReplyMessageObserver(private val fragment: ChatFragment) {
    suspend fun observe(){
        fragment.chatViewModel.replyMessageUId.collect(
            ReplyMessageClearer(fragment)
        )
    }
}
