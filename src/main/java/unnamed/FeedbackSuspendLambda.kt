/*
 * Adds a feedback message to a chat after a delay and asks the chat screen to refresh. The invoke
 * method holds the shared conversation-and-message mutex for its whole run, including the delay,
 * so other work taking that lock waits until it finishes. Before it syncs a new message, it checks
 * the repository for existing feedback, the feedback and rating settings, the earlier and current
 * chat status, and the skip rule. The feedback dialog is posted only for the chat on screen. The
 * refresh broadcast goes out when context and chat are non-null and the feedback lookup returned
 * false.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.commonpreferences.data.local.entities.CommonPreferencesLocalDataSource
import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessageUseCase
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.delay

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
    suspend fun invoke() {
        val mutex = MobilistenCoroutine.MutexLock.conversationAndMessage
        mutex.lock()
        try {
            // The delay is given in seconds, so 3 becomes 3000 ms, and it runs before the null
            // checks while the lock is held.
            delay(messageDelay * 1000)
            context ?: return
            val salesIQChat = chat ?: return
            val hostApplication = context.applicationContext as Application
            val repository = MessagesRepository.getInstance(hostApplication)
            val hasFeedback = repository.isFeedbackAvailable(salesIQChat.chid, Message.Type.Feedback)
            // Only an explicit false continues; existing feedback or null data returns, skipping
            // the refresh broadcast too.
            if (hasFeedback.data != false) return
            val canShowFeedback = LiveChatUtil.canShowFeedback() || LiveChatUtil.canShowRating()
            // For example, existingStatus 2 with current status 4 and feedback or rating enabled
            // shows the message; existingStatus 3 never does.
            val isDialogStatus = existingStatus == 2 || existingStatus == 1
            val shouldShow = canShowFeedback && isDialogStatus && salesIQChat.status == 4
            if (shouldShow) {
                val showFeedbackAfterSkip = CommonPreferencesLocalDataSource.getInstance(hostApplication)
                    .getBoolean("show_feedback_after_skip", false).data
                // Unless feedback is shown after a skip, the chat's skip check may leave it out
                val isSkipped = showFeedbackAfterSkip != true &&
                    (showFeedbackAfterSkip == true ||
                        repository.isFeedbackCardExpired()(true, salesIQChat.chid) == true)
                // isSkipped is true only when the preference is not true and isFeedbackCardExpired
                // returns true for this chid.
                if (!isSkipped) {
                    LiveChatUtil.log("showFeedbackDialog MessagesUtil: $stackTrace")
                    val result = repository.getLastMessage(salesIQChat.convID, salesIQChat.chid, true)
                    val lastMessage = result.data
                    // Without a last message, the sender falls back to the chat's attender id.
                    val sender = if (lastMessage != null) lastMessage.sender else salesIQChat.attenderid
                    var senderName = lastMessage?.senderName
                    // An empty sender name counts as missing, so the attender name is used for
                    // both senderName and displayName.
                    if (senderName == null || senderName.length == 0) {
                        senderName = salesIQChat.attenderName
                    }
                    // messageTime supplies the sixth argument as a string and also serverTime and
                    // clientTime, so 1700 gives "1700", 1700 and 1700.
                    val feedbackMessage = Message(
                        salesIQChat.convID, salesIQChat.visitorid, salesIQChat.chid, Message.Type.Feedback, Message.Status.Sent,
                        messageTime.toString(), serverTime = messageTime, clientTime = messageTime, sender = sender,
                        senderName = senderName, displayName = senderName, rChatId = salesIQChat.rchatid
                    )
                    SyncMessageUseCase(repository)(feedbackMessage, true)
                    val applicationManager = ZohoLiveChat.getApplicationManager()
                    val currentActivity = applicationManager?.currentActivity
                    // The feedback dialog is posted only while this chat is open in ChatActivity.
                    if (currentActivity != null &&
                        DeviceConfig.getLiveChatID() == salesIQChat.chid &&
                        currentActivity is ChatActivity
                    ) {
                        // A null handler means no dialog is posted, but the message is still
                        // synced.
                        applicationManager.handler?.post { LiveChatUtil.showFeedbackDialog(currentActivity, salesIQChat) }
                    }
                }
            }
            val chid = salesIQChat.chid
            val application = MobilistenInitProvider.application()
            if (application != null) {
                val broadcaster = LocalBroadcastManager.getInstance(application)
                // The intent carries the chid so receivers can match the refresh to one chat; no
                // application means no broadcast.
                val intent = Intent("receivelivechat")
                intent.putExtra("message", "refreshchat")
                intent.putExtra("chid", chid)
                broadcaster.sendBroadcast(intent)
            }
        } finally {
            // Unlocking in finally releases the mutex on early returns, exceptions and
            // cancellation during the delay.
            mutex.unlock(null)
        }
    }
}
