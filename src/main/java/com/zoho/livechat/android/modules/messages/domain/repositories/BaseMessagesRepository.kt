package com.zoho.livechat.android.modules.messages.domain.repositories

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import java.io.File

/**
 * The visitor's stored messages as the chat's use cases change them.
 */
interface BaseMessagesRepository {

    /**
     * The messages kept under previousChatId move to chatId (and, when given, to the wms chat id).
     */
    suspend fun updateChatId(previousChatId: String, chatId: String, wmsChatId: String?): SalesIQResult<Unit>

    suspend fun updateMessageExtras(chatId: String, messageId: String, extras: Message.Extras): SalesIQResult<Unit>

    suspend fun updateMessageStatus(chatId: String, messageId: String, status: Message.Status): SalesIQResult<Unit>

    /**
     * Every message of the type in the conversation takes the status.
     */
    suspend fun updateMessageStatus(conversationId: String, messageType: Message.Type, status: Message.Status): SalesIQResult<Unit>

    suspend fun updateMessageTypingStatus(chatId: String, messageId: String, status: Boolean?): SalesIQResult<Unit>

    suspend fun updateRespondedMessage(chatId: String, messageId: String, respondedMessage: Message.RespondedMessage): SalesIQResult<Unit>

    /**
     * The visitor's message is stored (Sending) and sent to the conversation; it ends Sent or
     * Failure.
     */
    suspend fun sendMessage(
        acknowledgementKey: String,
        chatId: String,
        encryptedConversationId: String,
        clientMessageId: String?,
        text: String?,
        messageType: Message.Type,
        attachment: Message.Attachment?,
        extras: Message.Extras?,
        respondedMessage: Message.RespondedMessage?,
        files: List<File>?
    ): SalesIQResult<Unit>

    /**
     * Messages a past run left half done (still sending, or a typing placeholder) are reset.
     */
    suspend fun resetRedundantMessages(): SalesIQResult<Unit>

    suspend fun updateFeedbackMessage(message: Message): SalesIQResult<Unit>

    /**
     * The message is kept in the store (added, or replacing the stored one of its id), after the
     * chat's last message when addPreviousMessageTime is set.
     */
    suspend fun syncMessage(message: Message, addPreviousMessageTime: Boolean): SalesIQResult<Unit>

    fun updateMessageProgress(chatId: String, messageId: String, progress: Int?): SalesIQResult<Unit>
}
