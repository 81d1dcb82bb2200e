package com.zoho.salesiq.domain.messages.repositories

import androidx.compose.runtime.State

import com.google.gson.JsonObject
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.presentation.conversations.utils.TranslationUtil

import java.io.File

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

/**
 * The job-tracking members are plain functions, not suspend. All other members suspend and report
 * through SiqResult.
 */
interface BaseMessageRepository {
    /**
     * Deletes all the messages of a conversation
     *
     * @param chatId The chatId of the message thread
     * @param portal The portal/instance to which this conversation belongs to
     * @return Result type denoting the operation result
     */
    suspend fun deleteMessages(portal: Portal?, chatId: String?): SiqResult<Unit>

    /**
     * This function syncs messages of a conversation
     *
     *
     * @param portal The portal/instance to which this conversation belongs to
     * @param chatIdFromParam chatId of the message thread
     * @param isFromBottom boolean value indicating whether the request is triggered from the bottom
     * @return Result type denoting the operation result
     */
    suspend fun syncMessages(
        portal: Portal?,
        conversationId: Long,
        chatIdFromParam: String?,
        isFromBottom: Boolean
    ): SiqResult<Pair<Int, Boolean>>

    /**
     * This function marks the messages of the conversation as read
     *
     * @param portal The portal/instance to which this conversation belongs to
     * @param conversationId Long conversation id
     * @return Result type denoting the operation result
     */
    suspend fun readConversationMessages(
        portal: Portal?,
        conversationId: Long,
        chatId: String?,
        messageUId: String?
    ): SiqResult<Unit>

    /**
     * This function returns the time of the last message of the conversation related to the {@param chatId}
     *
     * @param portal The portal/instance to which this conversation belongs to
     * @param chatId chatId of the message thread
     */
    suspend fun getLastMessageTime(portal: Portal?, chatId: String?): SiqResult<Long?>

    /**
     * This function syncs specified number of proactive messages
     *
     *
     * @param portal The portal/instance to which this conversation belongs to
     * @param chatId chatId of the message thread
     * @param limit Maximum number of messages to be fetched
     * @param fromTime Time from which messages has to be fetched
     * @param toTime Time upto which messages has to be fetched
     * @return Result type denoting the operation result
     */
    suspend fun syncProactiveMessages(
        portal: Portal?,
        uvid: String?,
        chatId: String?,
        limit: Int?,
        fromTime: Long?,
        toTime: Long?
    ): SiqResult<Pair<Int, Boolean>>

    /**
     * This function starts(initiates) a proactive conversation
     *
     * @param portal The portal/instance to which this conversation belongs to
     * @param chatId The chatId of the message thread
     * @param uvid Visitor session id of the current session/visit
     * @param clientMessageId temporary client message id, i.e., message unique identifier generated from the client
     * @param message proactive chat message
     * @return Result type denoting the operation result
     */
    suspend fun startProactiveConversation(
        portal: Portal?,
        chatId: String?,
        uvid: String?,
        departmentId: Long,
        clientMessageId: String?,
        message: String?
    ): SiqResult<Unit>

    /**
     * uvid may be null here, while most members taking a uvid need one.
     */
    suspend fun updateTemporaryChatId(
        portal: Portal?,
        chatId: String?,
        uvid: String?
    ): SiqResult<Unit>

    suspend fun updateDeletedMessage(
        portal: Portal?,
        chatId: String?,
        messageUID: String?,
        deletedTime: Long
    ): SiqResult<Unit>

    /**
     * This function returns a message of a conversation
     * @param portal The portal/instance to which this conversation belongs to
     * @param chatId chatId of the message thread
     */
    suspend fun getMessage(
        portal: Portal?,
        chatId: String?,
        uid: String?,
        clientMessageId: String?,
        time: Long?,
        currentUserId: String?,
        transStatus: TranslationUtil.Status?,
    ): SiqResult<TranscriptMessage.Message?>

    /**
     * status and type are nullable; replyMessageUid is a non-null String.
     */
    suspend fun insertMessage(
        portal: Portal?,
        message: TranscriptMessage.Message?,
        replyMessageUid: String?,
        chatId: String?,
        status: Int?,
        type: Int?,
    ): SiqResult<Unit>

    /**
     * The message is identified by clientMessageId together with time, not by uid.
     */
    suspend fun updateMessageStatus(
        portal: Portal?,
        chatId: String?,
        time: Long,
        clientMessageId: String?,
        status: Int
    ): SiqResult<Unit>

    /**
     * The message is identified by both messageUid and clientMessageId.
     */
    suspend fun updateMessageAndTranslatedMessage(
        portal: Portal?,
        chatId: String?,
        messageUid: String?,
        clientMessageId: String?,
        message: String?,
        translatedMessage: String?
    ): SiqResult<Unit>

    suspend fun insertTypingMessage(
        portal: Portal?,
        chatId: String?,
        messageText: String?,
        sender: TranscriptMessage.Message.Sender?,
        time: Long
    ): SiqResult<Unit>

    /**
     * deleteMessage has three overloads: by Int id, by clientMessageId, or by uid together with
     * conversationId. The argument types decide which one runs.
     */
    suspend fun deleteMessage(
        portal: Portal?,
        chatId: String?,
        id: Int,
    ): SiqResult<Unit>

    suspend fun updateSender(
        portal: Portal?,
        chatId: String?,
        sender: TranscriptMessage.Message.Sender?,
        senderId: String?
    ): SiqResult<Unit>

    /**
     * Returns the messages of a conversation as a flow
     *
     * @param portal The portal/instance to which this conversation belongs to
     * @param chatId chat id
     * @param conversationId actual conversation id
     * @param isPageEndReached used in pagination
     */
    suspend fun getMessages(
        portal: Portal?,
        chatId: String?,
        conversationId: Long?,
        uvid: String?,
        currentUserId: String?,
        translationStatus: TranslationUtil.Status?,
        isPageEndReached: State<Boolean>?,
        chatType: Int?
    ): Flow<List<TranscriptMessage>>

    /**
     * Unlike the other update members, this one returns an Int in its result rather than Unit.
     */
    suspend fun updateMessages(
        portal: Portal?,
        chatId: String?,
        clientMessageId: String?,
        messageUid: String?,
        status: Int
    ): SiqResult<Int>

    suspend fun updateTranslatedMessage(
        portal: Portal?,
        chatId: String?,
        clientMessageId: String?,
        translatedMessage: String?
    ): SiqResult<Unit>

    /**
     * time and progress are both nullable. The message is identified by clientMessageId.
     */
    suspend fun updateMessageProgress(
        portal: Portal?,
        chatId: String?,
        clientMessageId: String?,
        time: Long?,
        progress: Int?
    ): SiqResult<Unit>

    /**
     * This overload takes messageUId as its anchor; the other takes fromTime. Overloading decides
     * between them by the type of the last argument.
     */
    suspend fun syncMessagesAsChunk(
        portal: Portal?,
        conversationId: Long,
        chatId: String?,
        messageUId: String?
    ): SiqResult<Unit>

    suspend fun syncMessagesAsChunk(
        portal: Portal?,
        conversationId: Long,
        chatId: String?,
        fromTime: Long
    ): SiqResult<Unit>

    /**
     * This is a separate member from deleteUnsentMessages, with the same parameters. Callers must
     * pick one by name.
     */
    suspend fun deleteUnSendMessages(
        portal: Portal?,
        chatId: String?
    ): SiqResult<Unit>

    /**
     * This overload looks messages up by type and returns a list whose entries may be null, not a
     * single message.
     */
    suspend fun getMessage(
        portal: Portal?,
        chatId: String?,
        type: Int,
        currentUserId: String?,
        transStatus: TranslationUtil.Status?
    ): SiqResult<List<TranscriptMessage.Message>?>

    suspend fun getQuestion(
        portal: Portal?,
        chatId: String?,
        currentUserId: String?,
        senderId: String?,
        transStatus: TranslationUtil.Status?
    ): SiqResult<TranscriptMessage.Message>

    suspend fun deleteMessage(
        portal: Portal?,
        chatId: String?,
        clientMessageId: String?,
    ): SiqResult<Unit>

    /**
     * file is nullable, but fileName and contentType are not. A message without a file still needs
     * String values for both.
     */
    suspend fun sendMessage(
        portal: Portal?,
        chatId: String?,
        time: Long,
        conversationId: Long,
        clientMessageId: String?,
        text: String?,
        file: File?,
        fileName: String?,
        contentType: String?,
        cannedReplyId: Long?,
        translatedMessage: String?,
        translationJson: JsonObject?,
        targetLanguage: String?,
        faqId: Long?,
        articleId: Long?,
        articleTitle: String?,
        replyMessageUid: String?,
    ): SiqResult<Unit>

    /**
     * Returns a MutableMap, so callers can change the entries directly as well as through
     * addUploadJob and removeUploadJob. Its String keys match the clientMessageId those two take.
     */
    fun getUploadJobs(): MutableMap<String, Job>

    fun addUploadJob(clientMessageId: String?, job: Job?)

    fun removeUploadJob(clientMessageId: String?)

    /**
     * Unlike upload jobs, a typing job is added with no key, so it cannot be removed one at a time
     * through this interface.
     */
    fun addTypingJob(job: Job?)

    suspend fun getMessagesCount(portal: Portal?, chatId: String?): SiqResult<Int>

    suspend fun updateTranslatedMessageAndText(
        portal: Portal?,
        chatId: String?,
        time: Long,
        translatedMessage: String?,
        text: String?
    ): SiqResult<Unit>

    suspend fun insertAndSendMessage(
        portal: Portal?,
        conversationId: Long,
        message: TranscriptMessage.Message?,
        chatType: Int,
        cannedReplyId: Long?,
        faqId: Long?,
        replyMessageUid: String?,
        targetLanguage: String?,
        sessionId: String?,
    ): SiqResult<Unit>

    suspend fun deleteUnsentMessages(portal: Portal?, chatId: String?): SiqResult<Unit>

    suspend fun updateVisitorInfo(
        portal: Portal?,
        chatId: String?,
        message: TranscriptMessage.VisitorInfoHeader?,
        uvid: String?
    ): SiqResult<Unit>

    /**
     * time is nullable, unlike updateVisitorInfo, which takes no time at all.
     */
    suspend fun insertVisitorHeader(
        portal: Portal?,
        chatId: String?,
        visitorInfoHeader: TranscriptMessage.VisitorInfoHeader?,
        uvid: String?,
        time: Long?
    ): SiqResult<Unit>

    suspend fun deleteMessage(
        portal: Portal?,
        chatId: String?,
        conversationId: Long,
        uid: String?
    ): SiqResult<Unit>

    suspend fun editMessage(
        portal: Portal?,
        conversationId: Long,
        chatId: String?,
        messageUId: String?,
        type: Int,
        text: String?,
        cannedReplyId: Long?,
        translatedMessage: String?,
        translationJson: JsonObject?,
        targetLanguage: String?,
        isComment: Boolean,
        faqId: Long?,
    ): SiqResult<Unit>

    /**
     * messageUId, type and editedTime are nullable here. updateEditedMessageInDb needs a uid and
     * editedTime.
     */
    suspend fun updateEditedMessage(
        portal: Portal?,
        chatId: String?,
        messageUId: String?,
        type: Int?,
        text: String?,
        translatedMessage: String?,
        editedTime: Long?,
    ): SiqResult<Unit>

    suspend fun updateEditedMessageInDb(
        portal: Portal?,
        chatId: String?,
        uid: String?,
        message: String?,
        translatedMessage: String?,
        editedTime: Long
    ): SiqResult<Unit>

    suspend fun getMessageToTranslate(
        portal: Portal?,
        chatId: String?,
        senderId: String?,
        currentUserId: String?,
        transStatus: TranslationUtil.Status?,
        type: Int
    ): SiqResult<TranscriptMessage.Message>

    /**
     * This removes messages of a given type within one chat.
     */
    suspend fun deleteMessageByType(
        portal: Portal?,
        chatId: String?,
        type: Int
    ): SiqResult<Unit>

    /**
     * This takes only a portal and a status, with no chatId.
     */
    suspend fun updateUploadingMessageStatus(portal: Portal?, status: Int): SiqResult<Unit>

    /**
     * unmask and updateInDb are separate flags. The message comes back in the result either way.
     */
    suspend fun syncSingleMessage(
        portal: Portal?,
        conversationId: Long,
        chatId: String?,
        messageUid: String?,
        unmask: Boolean,
        updateInDb: Boolean,
        currentUserId: String?,
    ):SiqResult<TranscriptMessage.Message>

    /**
     * conversationId is nullable here, unlike readConversationMessages, which also takes a message
     * uid instead of a time.
     */
    suspend fun updateReadMessages(
        portal: Portal?,
        conversationId: Long?,
        chatId: String?,
        time: Long
    ): SiqResult<Unit>

    suspend fun translateMessages(
        portal: Portal?,
        chatId: String?,
        conversationId: Long,
        sourceLanguage: String?,
        targetLanguage: String?
    ): SiqResult<Unit>
}
