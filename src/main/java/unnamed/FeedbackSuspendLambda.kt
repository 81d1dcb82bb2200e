package unnamed

import android.content.Context
import android.content.Intent
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * Waits [messageDelay] seconds under the conversation and message lock, adds a feedback message
 * to [chat] when feedback may be shown for it, and asks the chat to refresh.
 */
class FeedbackSuspendLambda(
    private val messageDelay: Long,
    private val context: Context?,
    private val chat: SalesIQChat?,
    private val existingStatus: Int?,
    private val stackTrace: String?,
    private val messageTime: Long
) {
    suspend fun invoke(scope: LaunchScope) {
        val mutex = ConversationRepository.getConversationAndMessage()
        // The lock is held through the delay and the whole body. The finally block releases it on
        // every exit, including early returns and cancellation.
        mutex.lock()
        try {
            // The delay is in seconds: 3 waits 3000 ms.
            CoroutineDelay.delay(messageDelay * 1000)
            // A null context or chat ends here, with no refresh broadcast.
            context ?: return
            val salesIQChat = chat ?: return
            val hasFeedback = ChatMessageUtils.lazyHandler.value.repository.isFeedbackAvailable(salesIQChat.chid, Message.f.Feedback)
            // Continues only when the check is exactly false. A true or null result skips
            // everything, including the broadcast.
            if (hasFeedback.value != false) return
            val canShowFeedback = LiveChatUtil.canShowFeedback() || LiveChatUtil.canShowRating()
            // Feedback is added only when the prior status was 1 or 2 and the chat status is now
            // 4.
            val isDialogStatus = existingStatus == 2 || existingStatus == 1
            val shouldShow = canShowFeedback && isDialogStatus && salesIQChat.status == 4
            if (shouldShow) {
                val showFeedbackAfterSkip = PreferenceHelperKt.getPreferencesHolder()
                    .getBoolean<Boolean>(PreferenceKey.ShowFeedbackAfterSkip).value
                // Unless feedback is shown after a skip, the chat's skip check may leave it out
                val isSkipped = showFeedbackAfterSkip != true &&
                    (showFeedbackAfterSkip == true ||
                        ChatMessageUtils.getChatRepository().messageRepositoryProvider(true, salesIQChat.chid))
                if (!isSkipped) {
                    LiveChatUtil.log("showFeedbackDialog MessagesUtil: $stackTrace")
                    val result = ChatMessageUtils.lastMessageHandler.value.repository.get(salesIQChat.convID, salesIQChat.chid, true)
                    val lastMessage = result.value
                    // The sender comes from the last message when there is one; otherwise it is
                    // the chat's attender id.
                    val sender = if (lastMessage != null) lastMessage.sender else salesIQChat.attenderid
                    var senderName = lastMessage?.senderName
                    // An empty name also falls back to the attender name.
                    if (senderName == null || senderName.length == 0) {
                        senderName = salesIQChat.attenderName
                    }
                    val feedbackMessage = ChatMessageUtils.createMessageWithDefaults(
                        chat = salesIQChat,
                        attachmentType = null,
                        messageTime = messageTime,
                        sender = sender,
                        senderName = senderName,
                        message = null,
                        action = Message.f.Feedback,
                        sendStatus = Message.e.Sent
                    )
                    // A null message is not sent, but the switch below may still be posted.
                    feedbackMessage?.let { ChatMessageUtils.sendMessage(feedbackMessage = it, isFromLastOperator = true) }
                    val currentActivity = AppContextHolder.currentActivity
                    // The switch is posted only while this chat is open in ChatActivity.
                    if (currentActivity != null &&
                        ChatPreferences.getInstance().chid == salesIQChat.chid &&
                        currentActivity is ChatActivity &&
                        ZohoLiveChat.getApplicationManager() != null
                    ) {
                        AppContextHolder.getHandler()?.post(SwitchRunnable(salesIQChat, 18))
                    }
                }
            }
            // The refresh is broadcast whether or not feedback was added, but only when the
            // application is available.
            val chid = salesIQChat.chid
            val application = MobilistenInitProvider.application()
            if (application != null) {
                val broadcaster = LocalBroadcaster.getInstance(application)
                val intent = Intent("receivelivechat")
                intent.putExtra("message", "refreshchat")
                intent.putExtra("chid", chid)
                broadcaster.sendBroadcast(intent)
            }
        } finally {
            mutex.unlock(null)
        }
    }
}
