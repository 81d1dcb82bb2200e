/*
 * Cleans up after a failed transfer for one conversation: it loads the conversation for the
 * current portal, clears its transfer state, cancels and drops its timer, and records an info
 * message. The wording depends on whether the conversation type is a call. The message goes to the
 * transcript and the repository only when the conversation has a chat id. Both log blocks sit in
 * runCatching, so a logging failure does not stop the cleanup.
 */
package unnamed

import android.content.Context
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.messages.entities.MessageInfoMode
import com.zoho.salesiq.domain.messages.entities.MessageType
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil
import java.util.UUID

/**
 * Cleanup after a failed transfer.
 *
 * Updates the conversation's transfer state, cancels the transfer timer and inserts an info
 * message into the chat transcript.
 */
class TransferFailureCleanup (private val helper: ConversationsJavaHelper, private val conversationId: Long) {
    suspend fun run() {
        // --- Step 1: Detect chat type and get chatId ---
        val currentPortal: Portal? = AppUtils.getCurrentPortal()
        // The !! throws NullPointerException when there is no current portal, before any state
        // changes. If getOrNull yields null, chatId and chatType are null, so the reset and timer
        // cancel still run but no message is inserted.
        val conversationResult: SiqResult<Conversation> = helper.getConversationUseCase.getConversation(currentPortal!!, conversationId)
        val chatEntity: Conversation? = conversationResult.getOrNull()
        
        val chatId = chatEntity?.chatId
        val chatType = chatEntity?.type

        // Log: transfer failure cleanup initiated
        runCatching {
            if (FeatureFlags2.isConversationLogsEnabled2()) {
                AppLogger3.logError("ConversationsJavaHelper", "onTransferFailureCleanup: conversationId=$conversationId | chatId=$chatId | type=$chatType")
            }
        }

        // Reset the transfer state of the conversation
        helper.transferStateUseCase.update(currentPortal, conversationId, null)

        // --- Step 2: Cancel the transfer timer ---
        helper.transferTimeoutManager.transferTimers.remove(conversationId)?.cancel(null)

        // --- Step 3: Determine message text based on chat type ---
        val appContext: Context = SalesIQApplication.getAppContext()
        // A null type compares as an empty string and so gets the non-call label. The match
        // ignores case, so "Call" also picks the first label.
        val transferTypeLabel = if ((chatType ?: "").equals("call", ignoreCase = true)) {
            appContext.getString(2132084816) 
        } else {
            appContext.getString(2132084863) 
        }
        // The chosen label is passed as the format argument of the outer string.
        val infoText = appContext.getString(2132083109, transferTypeLabel) 

        // --- Step 4: Insert info message into transcript ---
        if (chatId != null) {
            val messageInfo = TranscriptMessage.Message.InfoMessage(
                info = infoText,
                infoMode = MessageInfoMode.TransferTimeout.value,
                smartActions = null, view = null, mode = null, pause = null, msg = null,
                id = null, 
                departmentName = null, channelId = null, event = null, 
                channelType = null, department = null, media = null, address = null, usersCount = null
            )
            // messageId is 0, and mappedMsgId is a fresh random UUID, so each run gets a distinct
            // mapped id.
            val messageEntity = TranscriptMessage.Message(
                messageId = 0L, 
                portalId = currentPortal.soid,
                chatId = chatId,
                timestamp = System.currentTimeMillis(),
                text = infoText,
                type = MessageType.Info,
                infoMessage = messageInfo,
                mappedMsgId = UUID.randomUUID().toString()
            )
            // The same entity is inserted by chat id here, then saved under the conversation id.
            MessagesUtil.insertMessage(
                messageEntity, null, chatId,
                null, MessageType.Info
            )
            helper.messageRepository.saveMessage(currentPortal, conversationId, messageEntity)
        }

        // Log: info message inserted
        runCatching {
            if (FeatureFlags2.isConversationLogsEnabled2()) {
                AppLogger3.logError("ConversationsJavaHelper", "onTransferFailureCleanup: inserted info message into transcript for conversationId=$conversationId | transferTypeLabel=$transferTypeLabel | chatId=$chatId")
            }
        }
    }
}
