package com.zoho.salesiq.data.conversations.repository.mapper

import com.google.gson.Gson
import com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationEntity
import com.zoho.salesiq.data.conversations.datasources.remote.responses.Conversation
import com.zoho.salesiq.data.messages.mapper.toRoomEntity
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil

/**
 * Conversation list to Room Entity Mapper
 *
 * Maps API conversation response data to database room entities for local storage
 *
 * gson - The JSON serializer used to serialize nested objects, that will be saved in Room as JSON strings
 *
 * portal Portal - The active portal containing SOID and configuration data
 *
 * showInList Boolean - A flag indicating whether the conversation is visible in list (true) or hidden (false)
 *
 * uvid String? - Overrides the conversation's own uvid when given
 *
 * @return List<ConversationEntity> - Database room entities ready for local persistence
 */
fun List<Conversation>.toRoomEntity(
    portal: Portal, gson: Gson, showInList: Boolean = true, uvid: String? = null,
    ): List<ConversationEntity> = map {
    // Every conversation in the list gets the same showInList flag and uvid override. No
    // translationStatus is passed, so each one derives it from its own visitor language.
    it.toRoomEntity(
        portal = portal, gson = gson, showInList = showInList, uvid = uvid
    )
}

/**
 * Conversation to Room Entity Mapper
 *
 * Maps API conversation response data to database room entity for local storage
 *
 * gson - The JSON serializer used to serialize nested objects, that will be saved in Room as JSON strings
 *
 * portal Portal - The active portal containing SOID and configuration data
 *
 * showInList Boolean - A flag indicating whether the conversation is visible in list (true) or hidden (false)
 *
 * uvid String? - Overrides the conversation's own uvid when given
 *
 * translationStatus Int? - When null, derived from whether the visitor has a language
 *
 * @return ConversationEntity - Database room entity ready for local persistence
 */
fun Conversation.toRoomEntity(
    portal: Portal, gson: Gson, showInList: Boolean = true, uvid: String? = null, translationStatus: Int? = null
): ConversationEntity {
    // Explicit arguments win over response values: uvid replaces this.uvid when given, and
    // translationStatus replaces the derived value. Otherwise, a visitor language such as "fr"
    // gives 1, and a null or empty language gives null. customWaitingTime takes precedence over
    // waitingTime. A null doNotRoute or reopen is stored as false.
    return ConversationEntity(
        id = 0,
        soid = portal.soid,
        appId = appId,
        referenceId = referenceId,
        conversationId = id,
        chatId = chatId,
        uvid = uvid ?: this.uvid,
        attendedTime = attendedTime,
        attender = attender?.let { gson.toJson(it) },
        chatStatus = gson.toJson(chatStatus),
        queueType = queueType,
        department = gson.toJson(department),
        endTime = endTime,
        lastMessage = lastMessageInfo?.let {
            // The last message is stored as a serialized message entity rather than the raw
            // response, so it can be read back as MessageEntity. Deletion is checked before read
            // state, so a deleted message that was read still gets 7.
            gson.toJson(it.toRoomEntity(
                portal = portal,
                chatId = chatId,
                existingMessage = null,
                gson = gson,
                // 7 = deleted, 6 = read, 1 = otherwise
                messageStatus = if (it.isDeleted == true) 7 else if (it.isRead == true) 6 else 1,
                messageType = MessagesUtil.getMessageType(it)?.value,
                isNonSyncMessage = null
            ))
        },
        lastModifiedTime = lastModifiedTime,
        missedTime = missedTime,
        waitingTime = customWaitingTime ?: waitingTime,
        doNotRoute = doNotRoute ?: false,
        routedUsers = routedUsers?.let { gson.toJson(it) },
        owner = owner?.let { gson.toJson(it) },
        participants = participants?.let { gson.toJson(it) },
        question = question,
        startTime = startTime,
        conversationStatus = status,
        supervisors = supervisors?.let { gson.toJson(it) },
        exInfo = exInfo?.let { gson.toJson(it) },
        isReopen = reopen ?: false,
        visitor = gson.toJson(visitor),
        transferDetails = transferDetails?.let { gson.toJson(it) },
        unreadStatus = 0,
        unreadCount = 0,
        translationStatus = translationStatus ?: if (visitor.language.isNullOrEmpty()) null else 1,
        translationLanguage = visitor.language,
        messageDraft = null,
        emailDraft = null,
        showInList = showInList,
        messageLastModifiedTime = null,
        messagesFromSyncTime = null,
        messagesToSyncTime = null,
        type = type,
        mediaId = null,
        // The response carries no tags; an empty list is stored.
        tags = "",
    )
}
