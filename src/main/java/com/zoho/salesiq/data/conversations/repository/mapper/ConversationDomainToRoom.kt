/*
 * Converts a domain conversation into the Room row stored for lists, serializing nested objects to
 * JSON strings with the given Gson.
 */
package com.zoho.salesiq.data.conversations.repository.mapper

import com.google.gson.Gson
import com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationEntity
import com.zoho.salesiq.data.messages.mapper.toRoomEntity
import com.zoho.salesiq.domain.conversations.entities.Conversation

/**
 * soid is supplied by the caller. Nullable nested values go through ?.let, so a missing value
 * stays a null column rather than JSON text, while chatStatus, department and visitor are always
 * serialized. conversationStatus repeats chatStatus.label as plain text, messageLastModifiedTime
 * is always cleared, and tags are joined with commas, so listOf("vip", "new") becomes "vip,new".
 * Every other field is copied as is.
 */
fun Conversation.toRoomEntity(soid: Long, gson: Gson): ConversationEntity {
    // id is always 0 and the row is shown in the lists. waitingTime is widened to Long.
    return ConversationEntity(
        id = 0,
        soid = soid,
        appId = appId,
        referenceId = referenceId,
        conversationId = conversationId,
        chatId = chatId,
        uvid = uvid,
        attendedTime = attendedTime,
        attender = attender?.let { gson.toJson(it) },
        chatStatus = gson.toJson(chatStatus),
        queueType = queueType,
        department = gson.toJson(department),
        endTime = endTime,
        // Stored as a serialized message entity, the form the list mappers read back.
        lastMessage = lastMessageInfo?.let { gson.toJson(it.toRoomEntity(gson)) },
        lastModifiedTime = lastModifiedTime,
        missedTime = missedTime,
        waitingTime = waitingTime.toLong(),
        doNotRoute = doNotRoute,
        routedUsers = routedUsers?.let { gson.toJson(it) },
        owner = owner?.let { gson.toJson(it) },
        participants = participants?.let { gson.toJson(it) },
        question = question,
        startTime = startTime,
        conversationStatus = chatStatus.label,
        supervisors = supervisors?.let { gson.toJson(it) },
        exInfo = exInfo?.let { gson.toJson(it) },
        isReopen = isReopen,
        visitor = gson.toJson(visitor),
        transferDetails = transferDetails?.let { gson.toJson(it) },
        unreadStatus = unreadStatus,
        unreadCount = unreadCount,
        translationStatus = translationStatus,
        translationLanguage = translationLanguage,
        messageDraft = messageDraft,
        emailDraft = emailDraft,
        showInList = true,
        isShowOriginal = isShowOriginal,
        messageLastModifiedTime = null,
        messagesFromSyncTime = messagesFromSyncTime,
        messagesToSyncTime = messagesToSyncTime,
        isPageEndReached = isPageEndReached,
        type = type,
        mediaId = mediaId,
        tags = conversationTags.joinToString(",")
    )
}
