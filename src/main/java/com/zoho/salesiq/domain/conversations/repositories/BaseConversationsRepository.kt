/*
 * Declares the conversation data contract. It covers single and listed conversation queries,
 * draft, unread and translation state, operator actions such as transfer and close, visitor
 * details, configuration, and sync calls. Every member takes a nullable Portal first, so each call
 * names its portal. List queries return a Flow inside SiqResult, so a caller unwraps the result
 * before collecting. The sync calls return Unit, a count, a Pair, a String or Configurations, and
 * none of them returns a conversation.
 */
package com.zoho.salesiq.domain.conversations.repositories

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.entities.Configurations
import com.zoho.salesiq.domain.conversations.entities.ConversationVisitorInfo
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.conversations.entities.ConversationsCounts
import com.zoho.salesiq.domain.conversations.entities.SupportedLanguages
import com.zoho.salesiq.domain.conversations.entities.TranslationDetection
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import kotlinx.coroutines.flow.Flow

interface BaseConversationsRepository {

    /**
     * Returns one Conversation value, unlike getSingleConversation, which wraps a Flow for the
     * same id.
     */
    suspend fun getConversation(portal: Portal?, conversationId: Long): SiqResult<Conversation>

    /**
     * Takes a supervisorId; like the other searchable list queries, its searchKey type admits
     * null.
     */
    suspend fun getMonitoredConversations(
        portal: Portal?,
        supervisorId: Long,
        searchKey: String?
    ): SiqResult<Flow<List<Conversation>>>

    suspend fun getReopenedConversations(
        portal: Portal?,
        searchKey: String?
    ): SiqResult<Flow<List<Conversation>>>

    suspend fun getClosedConversations(
        portal: Portal?,
        searchKey: String?
    ): SiqResult<Flow<List<Conversation>>>

    suspend fun getMissedConversations(
        portal: Portal?,
        searchKey: String?
    ): SiqResult<Flow<List<Conversation>>>

    suspend fun getOpenConversations(
        portal: Portal?,
        userId: Long,
        searchKey: String?
    ): SiqResult<Flow<List<Conversation>>>

    suspend fun getConversationsInQueue(
        portal: Portal?,
        searchKey: String?
    ): SiqResult<Flow<List<Conversation>>>

    /**
     * This is the one list query that is not suspend and takes no searchKey, so it can be called
     * outside a coroutine.
     */
    fun getWaitingConversations(portal: Portal?): SiqResult<Flow<List<Conversation>>>

    suspend fun getConversationsConnectedToUser(
        portal: Portal?,
        userId: Long
    ): SiqResult<Flow<List<Conversation>>>

    suspend fun getConversationsConnectedToOtherUsers(
        portal: Portal?,
        userId: Long
    ): SiqResult<Flow<List<Conversation>>>

    suspend fun getConversationsConnectedToBot(
        portal: Portal?
    ): SiqResult<Flow<List<Conversation>>>

    /**
     * Only conversationId is required; visitorId, uvid, email, phone and uuid are all nullable, so
     * callers pass whichever of them they hold.
     */
    suspend fun getRecentConversations(
        portal: Portal?,
        conversationId: Long,
        visitorId: Long?,
        uvid: String?,
        email: String?,
        phone: String?,
        uuid: String?,
        searchKey: String?
    ): SiqResult<Flow<List<Conversation>>>

    suspend fun updateMessageTypingStatus(
        portal: Portal?,
        conversationId: Long,
        status: String?
    ): SiqResult<Unit>

    suspend fun updateEmailDraft(
        portal: Portal?,
        conversationId: Long,
        emailDraft: String?
    ): SiqResult<Unit>

    /**
     * The success value is a non-null String, while getMessageDraft returns String?, so the two
     * drafts report absence differently.
     */
    suspend fun getEmailDraft(portal: Portal?, conversationId: Long): SiqResult<String>

    suspend fun updateMessageDraft(
        portal: Portal?,
        conversationId: Long,
        messageDraft: String?
    ): SiqResult<Unit>

    suspend fun getMessageDraft(portal: Portal?, conversationId: Long): SiqResult<String?>

    suspend fun updateLastMessageInfo(
        portal: Portal?,
        conversationId: Long,
        lastMessageInfo: TranscriptMessage.Message?
    ): SiqResult<Unit>

    /**
     * Takes both a count and an increment flag; getUnreadCount reads an Int back for the same
     * conversationId.
     */
    suspend fun updateUnreadCount(
        portal: Portal?,
        conversationId: Long,
        unreadCount: Int,
        increment: Boolean
    ): SiqResult<Unit>

    suspend fun getUnreadCount(portal: Portal?, conversationId: Long): SiqResult<Int>

    /**
     * Returns the raw JsonObject rather than a typed entity, as updateVisitorInfo and
     * blockVisitorIp also do.
     */
    suspend fun markConversationAsRead(
        portal: Portal?,
        conversationId: Long
    ): SiqResult<JsonObject>

    suspend fun updateTranscriptVisibility(
        portal: Portal?,
        conversationId: Long,
        isShowOriginal: Boolean
    ): SiqResult<Unit>

    /**
     * Keyed by both conversationId and a nullable chatId, while getTranslationStatus reads the Int
     * back by conversationId alone.
     */
    suspend fun updateTranslationStatus(
        portal: Portal?,
        conversationId: Long,
        chatId: String?,
        translationStatus: Int
    ): SiqResult<Unit>

    suspend fun getTranslationStatus(portal: Portal?, conversationId: Long): SiqResult<Int>

    suspend fun deleteDetectedLanguage(portal: Portal?, conversationId: Long): SiqResult<Unit>

    suspend fun setDetectedLanguage(
        portal: Portal?,
        conversationId: Long,
        languageCode: String?
    ): SiqResult<String?>

    suspend fun translateUsersMessage(
        portal: Portal?,
        conversationId: Long,
        messageId: String?,
        sourceLanguage: String?
    ): SiqResult<String>

    /**
     * Looked up by chatId rather than conversationId; getConversationIdForChatId converts between
     * the two keys.
     */
    suspend fun getTranslationLanguage(
        portal: Portal?,
        chatId: String?,
        fromRemote: Boolean
    ): SiqResult<String?>

    suspend fun getTranslatedMessage(
        portal: Portal?,
        conversationId: Long,
        message: String?
    ): SiqResult<JsonObject>

    suspend fun detectLanguage(
        portal: Portal?,
        message: String?
    ): SiqResult<TranslationDetection?>

    suspend fun getSupportedLanguages(portal: Portal?): SiqResult<SupportedLanguages>

    /**
     * Returns no languages, only success or failure through SiqResult; getSupportedLanguages is
     * the call that yields SupportedLanguages.
     */
    suspend fun syncSupportedLanguages(portal: Portal?): SiqResult<Unit>

    suspend fun assignOperator(
        portal: Portal?,
        conversationId: Long,
        operatorId: Long
    ): SiqResult<Unit>

    suspend fun rejectTransfer(portal: Portal?, conversationId: Long, operatorId: Long): SiqResult<Unit>

    suspend fun addNote(portal: Portal?, conversationId: Long, messageId: String?, note: String?): SiqResult<Unit>

    suspend fun pickupChat(portal: Portal?, conversationId: Long, operatorId: Long): SiqResult<Unit>

    suspend fun joinConversation(portal: Portal?, conversationId: Long, operatorId: Long): SiqResult<Unit>

    suspend fun acceptTransfer(portal: Portal?, conversationId: Long, operatorId: Long): SiqResult<Unit>

    suspend fun inviteOperator(portal: Portal?, conversationId: Long, operatorId: Long, note: String?): SiqResult<Unit>

    /**
     * departmentId is required but operatorId may be null, so a transfer can name a department
     * without naming an operator.
     */
    suspend fun transferChat(portal: Portal?, conversationId: Long, departmentId: Long, operatorId: Long?, note: String?): SiqResult<Unit>

    /**
     * timer is a plain Int with no unit in the signature; stopScheduledClose takes only the
     * conversationId.
     */
    suspend fun initScheduledClose(portal: Portal?, conversationId: Long, timer: Int): SiqResult<Unit>

    suspend fun closeConversation(portal: Portal?, conversationId: Long, operatorId: Long): SiqResult<Unit>

    suspend fun closeMissedConversation(portal: Portal?, conversationId: Long): SiqResult<Unit>

    /**
     * Both the list and its elements are nullable, so callers may pass null or a list that
     * contains nulls.
     */
    suspend fun closeMultipleMissedConversation(portal: Portal?, conversationIds: List<Long?>?): SiqResult<Unit>

    suspend fun stopScheduledClose(portal: Portal?, conversationId: Long): SiqResult<Unit>

    /**
     * Maps a String chatId to the Long conversationId that most other members take.
     */
    suspend fun getConversationIdForChatId(portal: Portal?, chatId: String?): SiqResult<Long>

    suspend fun readLastMessage(portal: Portal?, chatId: String?): SiqResult<Unit>

    /**
     * moreDataKey is nullable, and the JsonElement success value may be null as well.
     */
    suspend fun getVisitorFootPrint(portal: Portal?, uuid: String?, moreDataKey: String?): SiqResult<JsonElement?>

    suspend fun getSingleConversation(portal: Portal?, conversationId: Long): SiqResult<Flow<Conversation>>

    suspend fun getSingleConversationByUvid(portal: Portal?, uvid: String?): SiqResult<Flow<Conversation>>

    suspend fun syncConversationVisitorInfo(portal: Portal?, conversationId: Long): SiqResult<Unit>

    suspend fun getConversationVisitor(portal: Portal?, conversationId: Long): SiqResult<Conversation.Visitor?>

    /**
     * Not suspend, unlike getConversationVisitor, and its Flow may emit null.
     */
    fun getConversationVisitorInfo(portal: Portal?, conversationId: Long): SiqResult<Flow<ConversationVisitorInfo?>>

    suspend fun updateVisitorInfo(portal: Portal?, conversationId: Long, firstName: String?, lastName: String?, email: String?, phone: String?)
    : SiqResult<JsonObject>

    suspend fun blockVisitorIp(portal: Portal?, conversationId: Long): SiqResult<JsonObject>

    /**
     * syncConfigurations and getConfigurations share the Configurations? return type, so a caller
     * can handle either result the same way.
     */
    suspend fun syncConfigurations(portal: Portal?): SiqResult<Configurations?>

    suspend fun getConfigurations(portal: Portal?): SiqResult<Configurations?>

    suspend fun updateMessageLastModifiedTime(
        portal: Portal?,
        conversationId: Long,
        time: Long
    ): SiqResult<Unit>

    /**
     * Has no declared return type, so it returns plain Unit with no SiqResult wrapper; it is the
     * one member without that wrapper.
     */
    suspend fun updateConversationPageEndReached(
        portal: Portal?,
        conversationId: Long,
        isPageEndReached: Boolean
    )

    /**
     * Overloaded by parameter list. This one takes a conversationId and returns an Int, and the
     * other takes limit, index, fromTime, toTime and uvid and returns a nullable Pair.
     */
    suspend fun syncRecentConversations(
        portal: Portal?,
        conversationId: Long,
        limit: Int?
    ): SiqResult<Int>

    suspend fun syncRecentConversations(
        portal: Portal?,
        limit: Int?,
        index: Int?,
        fromTime: Long?,
        toTime: Long?,
        uvid: String?
    ): SiqResult<Pair<Int, Boolean>?>

    /**
     * Returns the same nullable Pair of Int and Boolean as the second syncRecentConversations
     * overload, and every filter argument is nullable.
     */
    suspend fun syncConversations(portal: Portal?, limit: Int?, index: Int?, fromTime: Long?, toTime: Long?, status: String?, userWmsId: String?, userId: Long?, includeTransferDetails: Boolean?): SiqResult<Pair<Int,Boolean>?>

    suspend fun syncSingleConversation(portal: Portal?, conversationId: Long): SiqResult<String>

    /**
     * Only conversationId is required; every other argument is nullable.
     */
    suspend fun updateConversation(portal: Portal?,
                                   conversationId: Long,
                                   chatStatus: Conversation.ChatStatus?,
                                   attender: Conversation.Participant?,
                                   department: Conversation.Department?,
                                   supervisors: List<Conversation.Participant>?,
                                   participants: List<Conversation.Participant>?,
                                   uvid: String?,
                                   visitorName: String?,
                                   visitorPhone: String?,
                                   visitorEmail: String?,
                                   visitorWmsId: String?,
                                   lastModifiedTime: Long?): SiqResult<Unit>

    suspend fun syncNotes(portal: Portal?, conversationId: Long): SiqResult<Unit>

    suspend fun updateTranslationLanguage(portal: Portal?, conversationId: Long, translationLanguage: String?): SiqResult<Unit>

    suspend fun getConversationsCounts(portal: Portal?, userId: Long): SiqResult<ConversationsCounts>

    suspend fun getParticipants(portal: Portal?, conversationId: Long): SiqResult<List<Conversation.Participant>>

    suspend fun addConversation(portal: Portal?, conversation: Conversation?): SiqResult<Unit>

    suspend fun deleteConversation(portal: Portal?, conversationId: Long): SiqResult<Unit>

    /**
     * unreadStatus is an Int that is kept apart from the unread count handled by
     * updateUnreadCount.
     */
    suspend fun updateUnreadStatus(portal: Portal?, conversationId: Long, unreadStatus: Int): SiqResult<Unit>

    suspend fun getUnreadStatus(portal: Portal?, conversationId: Long): SiqResult<Int>

    /**
     * userId is a nullable String here, while other members take user and operator ids as Long.
     */
    suspend fun deleteParticipant(portal: Portal?, conversationId: Long, userId: String?): SiqResult<Unit>

    suspend fun updateConversationInfo(portal: Portal?, conversationId: Long, name: String?, phone: String?, email: String?): SiqResult<Unit>

    /**
     * Both last modified time getters take only the portal and return a Long in SiqResult.
     */
    suspend fun getReopenedChatsLastModifiedTime(portal: Portal?): SiqResult<Long>

    suspend fun getClosedChatsLastModifiedTime(portal: Portal?): SiqResult<Long>
}
