/*
 * Turns rows from an open-conversations query into domain Conversation objects, one per row and in
 * the same order. Each row pairs a stored ConversationEntity with a category number, which picks
 * the ConversationCategory. Plain columns are copied across, and columns held as JSON strings are
 * parsed back into their nested types with the same Gson instance. chatStatus, department and
 * visitor are parsed without a null check, while the nullable JSON columns are parsed only when
 * present. The stored last message is read as a MessageEntity and passed to its own domain mapper
 * along with the Context and Gson, and the tags string goes through toConversationTags.
 */
package com.zoho.salesiq.data.conversations.repository.mapper

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.zoho.salesiq.data.conversations.datasources.local.entities.OpenConversationEntity
import com.zoho.salesiq.data.messages.datasource.local.entities.MessageEntity
import com.zoho.salesiq.data.messages.mapper.toDomainEntity
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.conversations.entities.ConversationCategory
import com.zoho.salesiq.ktx.fromJsonSafe
import com.zoho.salesiq.presentation.conversations.utils.TranslationUtil

/**
 * OpenConversationEntity to Domain Entity Mapper
 *
 * Maps database entities that include the category field to domain entities
 *
 * gson - The JSON deserializer used to read nested objects that are saved in Room as JSON strings
 *
 * @return List<Conversation> - Domain entity objects ready for use in business logic
 */
fun List<OpenConversationEntity>.toDomainEntity(gson: Gson, context: Context): List<Conversation> = map {
    // Fields map one to one, with these exceptions. A null waitingTime becomes -1000 when the
    // visitor's channelName is "android" or "ios", and 0 for any other channel, including a null
    // one: a stored null with channel "ios" gives -1000, and with "web" gives 0. The last message
    // gets transStatus ACTIVE when isShowOriginal is true and INACTIVE otherwise, and stays null
    // if fromJsonSafe yields null. routedUsers needs a TypeToken so that Gson keeps the list's
    // Long element type. Participants and supervisors are read as a JsonArray, and each element is
    // parsed separately as a Participant.
    Conversation(
        referenceId = it.conversationEntity.referenceId,
        conversationId = it.conversationEntity.conversationId,
        chatId = it.conversationEntity.chatId,
        appId = it.conversationEntity.appId,
        // The query's category column: 1 waiting, 2 with this user, 3 with other operators, 4 with a bot.
        category = when (it.category) {
            // A category outside 1 to 4, such as 0 or 5, lands in OtherChats. Only this number
            // decides the category; the conversation's status and owner are not consulted here.
            1 -> ConversationCategory.WaitingChats
            2 -> ConversationCategory.CurrentUserChats
            3 -> ConversationCategory.OtherOperatorsChats
            4 -> ConversationCategory.BotChats
            else -> ConversationCategory.OtherChats
        },
        uvid = it.conversationEntity.uvid,
        attendedTime = it.conversationEntity.attendedTime,
        attender = it.conversationEntity.attender?.let { attender -> gson.fromJson(attender, Conversation.Participant::class.java) },
        chatStatus = gson.fromJson(it.conversationEntity.chatStatus, Conversation.ChatStatus::class.java),
        conversationStatus = it.conversationEntity.conversationStatus.toConversationStatus(),
        queueType = it.conversationEntity.queueType,
        department = gson.fromJson(it.conversationEntity.department, Conversation.Department::class.java),
        endTime = it.conversationEntity.endTime,
        lastMessageInfo = it.conversationEntity.lastMessage?.let { lastMessage ->
            gson.fromJsonSafe(lastMessage,
                MessageEntity::class.java
            )?.toDomainEntity(currentUserId = null, context = context, gson = gson, transStatus = if(it.conversationEntity.isShowOriginal) TranslationUtil.Status.ACTIVE else TranslationUtil.Status.INACTIVE)
        },
        lastModifiedTime = it.conversationEntity.lastModifiedTime,
        missedTime = it.conversationEntity.missedTime,
        waitingTime =  it.conversationEntity.waitingTime ?: if(gson.fromJson(it.conversationEntity.visitor, Conversation.Visitor::class.java).channelName != "android"
            && gson.fromJson(it.conversationEntity.visitor, Conversation.Visitor::class.java).channelName != "ios") 0 else -1000,
        doNotRoute = it.conversationEntity.doNotRoute,
        routedUsers = it.conversationEntity.routedUsers?.let { routedUser -> gson.fromJson<MutableList<Long>>(routedUser, object : TypeToken<MutableList<Long>>() {}.type) },
        owner = it.conversationEntity.owner?.let { owner -> gson.fromJson(owner, Conversation.Participant::class.java) },
        participants = it.conversationEntity.participants?.let { participants ->
            gson.fromJson(participants,  JsonArray::class.java).map { item ->
                gson.fromJson(item.toString(),  Conversation.Participant::class.java)
            }
        },
        question = it.conversationEntity.question,
        startTime = it.conversationEntity.startTime,
        supervisors = it.conversationEntity.supervisors?.let { supervisor ->
            gson.fromJson(supervisor,  JsonArray::class.java).map { supervisorList ->
                gson.fromJson(supervisorList.toString(),  Conversation.Participant::class.java)
            }
        },
        exInfo = it.conversationEntity.exInfo?.let { exInfo -> gson.fromJson(exInfo, Conversation.ExInfo::class.java) },
        isReopen = it.conversationEntity.isReopen,
        visitor = gson.fromJson(it.conversationEntity.visitor, Conversation.Visitor::class.java),
        transferDetails = it.conversationEntity.transferDetails?.let { exInfo -> gson.fromJson(exInfo, Conversation.TransferDetails::class.java) },
        unreadStatus = it.conversationEntity.unreadStatus,
        unreadCount = it.conversationEntity.unreadCount,
        translationStatus = it.conversationEntity.translationStatus,
        isShowOriginal = it.conversationEntity.isShowOriginal,
        translationLanguage = it.conversationEntity.translationLanguage,
        messageDraft = it.conversationEntity.messageDraft,
        emailDraft = it.conversationEntity.emailDraft,
        messagesFromSyncTime = it.conversationEntity.messagesFromSyncTime,
        messagesToSyncTime = it.conversationEntity.messagesToSyncTime,
        isPageEndReached = it.conversationEntity.isPageEndReached,
        type = it.conversationEntity.type,
        mediaId = it.conversationEntity.mediaId,
        conversationTags = it.conversationEntity.tags.toConversationTags(gson)
    )
}
