/*
 * For each progress list passed to the p lambda, each entry's message is looked up in the adapter
 * and that row is notified with a Progress payload.
 */
package unnamed

import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment

suspend fun ChatFragment.collectMessageProgress() {
    this.chatViewModel.messageDataTransferProgressStateFlow.p { progressList ->
        progressList.forEach { progress ->
            val position = adapter?.messages?.indexOfFirst { it?.id == progress.messageId } ?: -1
            if (position != -1) {
                adapter?.notifyItemChanged(position, ListFactory.create(PayloadType.Progress, progress.messageId, progress.progress))
            }
        }
    }
}
