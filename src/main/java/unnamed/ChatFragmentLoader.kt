/*
 * Runs one suspend pass over a ChatFragment, doing view work on the caller's dispatcher and the
 * transcript sync and notification cleanup inside Dispatchers.IO. The fragment's chat is read
 * again at each step, and the pass returns once it is null, so loading, timers, the draft and the
 * offline message all need an existing chat.
 */
package unnamed

import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the chat screen details: re-syncs the transcript after a reconnection,
// marks the chat as selected, clears its notifications and unread count, and
// restores the timers, the queue banner and the saved draft.
suspend fun CoroutineScope.ChatFragmentLoader(
    chatFragment: ChatFragment,
) {
    chatFragment.updateQueueBanner()
    chatFragment.updateInputState()
    withContext(Dispatchers.IO) {
        val chatService = ChatPreferences.current()
        // The resync runs only for the chat the preferences record as selected, and only while its
        // status is 4; the last flag asks for an initial fetch while the first transcript call is
        // still incomplete.
        if (chatService.selectedChatId == chatFragment.chat?.chid) {
            val currentChat = chatFragment.chat
            if (currentChat != null && currentChat.status == 4) {
                TimeUtils.resetTimer()
                chatFragment.chatViewModel.syncMessagesTranscript(
                    chatFragment.chat?.convID,
                    chatFragment.chat?.visitorid,
                    chatFragment.chat!!.chid,
                    chatFragment.chat?.rchatid,
                    null,
                    null,
                    null,
                    chatFragment.chat?.status == 7,
                    !chatFragment.chatViewModel.isInitialTranscriptCallCompleted,
                    MessageAlignment.Reconnection
                )
            }
        }
    }
    val openChat = chatFragment.chat
    if (openChat == null || openChat.status != 4) {
        val selectedChat = chatFragment.chat
        // The key falls back from the chat's chid to chatId and then to "temp_chid", so a fragment
        // with neither still marks a chat as selected.
        val chidOfDraft: String? = if (selectedChat != null) {
            selectedChat.chid
        } else {
            chatFragment.chatId ?: "temp_chid"
        }
        ChatPreferences.setChatSelected(chidOfDraft, true)
    }
    val chat = chatFragment.chat ?: return
    chatFragment.startChatLoading()
    withContext(Dispatchers.IO) {
        val context = ZohoLiveChat.getApplicationManager()?.context
        val contentResolver = context?.contentResolver
        if (contentResolver != null) {
            // No selection is passed, so this delete is not limited to this chat's rows; the
            // per-chat clear below runs only while the fragment is attached.
            ContentResolverHelper.delete(contentResolver, NotificationTable.uri, null, null)
        }
        if (chatFragment.context != null) {
            LibraryNotificationManager.clearNotifications(chat.chid)
        }
        chat.unreadCount = 0
        // The unread count is zeroed in memory and through the view model before the badge is
        // recomputed.
        chatFragment.chatViewModel.updateUnreadCount(chat.chid, 0)
        LiveChatUtil.updateBadgeListener(NotificationUtils.countUnreadConversations())
    }
    if (chat.status == 2) {
        ChatFragment.startCountdown(
            chatFragment,
            chat.timerStartTime,
            chat.timerEndTime
        )
    }
    if (chat.status == 1 || chat.status == 5 || chat.status == 2) {
        if (chat.canShowQueue()) {
            val queueStartTime = chat.queueStartTime
            // The countdown length is position times queueEndTime, e.g. 3 and 60 give 180, which
            // is then passed through getInteger and narrowed to Int.
            val l =
                chat.queuePosition * chat.queueEndTime.toLong()
            chatFragment.startCountDown(
                LiveChatUtil.getInteger(l).toInt(),
                queueStartTime
            )
        } else if (chat.status != 2 && chat.waitingTimerStartTime > 0 && LiveChatUtil.getChatWaitingTime() > 0) {
            // The waiting timer starts only for status 1 or 5 when no queue is shown, a start time
            // was recorded and a waiting time is configured.
            chatFragment.startWaitTimer(
                chat.waitingTimerStartTime,
                LiveChatUtil.getChatWaitingTime()
            )
        }
    }
    // Restore the saved draft unless a reply or an edit is in progress.
    if (chat.draft != null && chat.draft!!.isNotEmpty() && ((chatFragment.chatViewModel.replyMessageUId as DataStoreHolder).value as CharSequence?).isNullOrEmpty() && ((chatFragment.chatViewModel.currentEditMessage as DataStoreHolder).value as Message?)?.uniqueID.isNullOrEmpty()) {
        chatFragment.setTextAndMoveCursor(chatFragment.chatViewHolder.msgEditText, chat.draft)
    }
    chatFragment.showOfflineMessage()
}
