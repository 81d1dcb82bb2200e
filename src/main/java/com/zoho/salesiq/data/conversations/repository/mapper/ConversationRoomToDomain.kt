/*
 * Turns stored conversation rows, whose nested fields are kept as JSON text, into domain
 * Conversation objects by parsing each column with the supplied Gson. The list form maps every row
 * through the single-row form with hasFootPrint left true and no current user id. The single-row
 * form parses the visitor first, because the default waiting time depends on its channel. The last
 * message is parsed leniently and passed to the message mapper. The two helpers at the end decode
 * the status label and the tags column.
 */
package com.zoho.salesiq.data.conversations.repository.mapper

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationEntity
import com.zoho.salesiq.data.messages.datasource.local.entities.MessageEntity
import com.zoho.salesiq.data.messages.mapper.toDomainEntity
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.conversations.entities.ConversationCategory
import com.zoho.salesiq.domain.conversations.entities.ConversationStatus
import com.zoho.salesiq.ktx.fromJsonSafe
import com.zoho.salesiq.presentation.conversations.utils.TranslationUtil

/**
 * Each row is mapped with currentUserId null, so the message mapper gets a null user id for every
 * last message built here.
 */
fun List<ConversationEntity>.toDomainEntity(gson: Gson,context: Context): List<Conversation> {
    return this.map { conversation ->
        conversation.toDomainEntity(gson,context = context)
    }
}

fun ConversationEntity.toDomainEntity(
    gson: Gson,
    hasFootPrint:Boolean = true,
    context: Context,
    currentUserId: String? = null
): Conversation {
    // Parsed ahead of the constructor because the waitingTime fallback reads its channelName.
    val visitorDomain = gson.fromJson(this.visitor, Conversation.Visitor::class.java)

    // The category is fixed to OtherChats whatever the row holds. When waitingTime is null, a
    // visitor on channel "android" or "ios" gets -1 and any other channel gets 0. A stored value
    // such as 120 is kept as it is. For participants and supervisors, each JSON array element is
    // turned back into text and parsed into a Participant, so "[{…},{…}]" gives two participants.
    // The status label loses its spaces before matching, so "Trigger Replied" is compared as
    // "TriggerReplied".
    return Conversation(
        referenceId = this.referenceId,
        conversationId = this.conversationId,
        chatId = this.chatId,
        appId = this.appId,
        category = ConversationCategory.OtherChats,
        uvid = this.uvid,
        attendedTime = this.attendedTime,
        attender = this.attender?.let { gson.fromJson(it, Conversation.Participant::class.java) },
        chatStatus = gson.fromJson(this.chatStatus, Conversation.ChatStatus::class.java),
        conversationStatus = this.conversationStatus.toConversationStatus(),
        queueType = this.queueType,
        department = gson.fromJson(this.department, Conversation.Department::class.java),
        endTime = this.endTime,
        lastMessageInfo = this.lastMessage
            ?.let {
                // If fromJsonSafe gives null, lastMessageInfo is null. Otherwise the row's
                // isShowOriginal picks the status: true gives ACTIVE and false gives INACTIVE.
                gson.fromJsonSafe(it, MessageEntity::class.java)?.toDomainEntity(currentUserId,if(isShowOriginal) TranslationUtil.Status.ACTIVE else TranslationUtil.Status.INACTIVE,context,gson)
            },
        lastModifiedTime = this.lastModifiedTime,
        missedTime = this.missedTime,
        waitingTime = this.waitingTime ?: if (visitorDomain.channelName == "android" || visitorDomain.channelName == "ios") -1L else 0L,
        doNotRoute = this.doNotRoute,
        routedUsers = this.routedUsers
            ?.let { gson.fromJson<MutableList<Long>>(it, object : TypeToken<MutableList<Long>>() {}.type) },
        owner = this.owner?.let { gson.fromJson(it, Conversation.Participant::class.java) },
        participants = this.participants
            ?.let { gson.fromJson(it, JsonArray::class.java).map { jsonObject ->
                gson.fromJson(jsonObject.toString(),Conversation.Participant::class.java)
            }},
        question = this.question,
        startTime = this.startTime,
        supervisors = this.supervisors
            ?.let { gson.fromJson(it, JsonArray::class.java).map { jsonObject ->
                gson.fromJson(jsonObject.toString(),Conversation.Participant::class.java)
            }},
        exInfo = this.exInfo?.let { gson.fromJson(it, Conversation.ExInfo::class.java) },
        isReopen = this.isReopen,
        visitor = visitorDomain,
        transferDetails = this.transferDetails?.let { gson.fromJson(it, Conversation.TransferDetails::class.java) },
        unreadStatus = this.unreadStatus,
        unreadCount = this.unreadCount,
        translationStatus = this.translationStatus,
        isShowOriginal = this.isShowOriginal,
        translationLanguage = this.translationLanguage,
        messageDraft = this.messageDraft,
        emailDraft = this.emailDraft,
        messagesFromSyncTime = this.messagesFromSyncTime,
        messagesToSyncTime = this.messagesToSyncTime,
        isPageEndReached = isPageEndReached,
        hasFootPrint = hasFootPrint,
        type = this.type,
        mediaId = this.mediaId,
        conversationTags = this.tags.toConversationTags(gson),
    )
}

/**
 * The stored status label ("Waiting", "Trigger Replied", "SDK Connected", ...) as its
 * ConversationStatus; null for a label that names none.
 */
fun String?.toConversationStatus(): ConversationStatus? =
    this?.replace(" ", "")?.let { label -> ConversationStatus.entries.firstOrNull { it.name.equals(label, true) } }

/**
 * The stored tags column: the tag ids joined with commas, as ConversationsLocalDataSource.updateConversationTags
 * writes it (empty when none).
 */
fun String.toConversationTags(gson: Gson): List<String> = split(",").filter { it.isNotBlank() }
