/*
 * Turns a stored ConversationEntity, whose nested parts (visitor, attender, department,
 * participants, last message and so on) are held as JSON strings, into a domain Conversation by
 * parsing each part with Gson. Every conversation starts in the OtherChats category. Only when
 * isSalesIQApp is true is a category then picked from the status, the attender and the
 * participants, compared with currentUserId. addConversation then builds the displayed list, where
 * only the first entry carries the category title.
 */
package unnamed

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
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.ktx.fromJsonSafe
import com.zoho.salesiq.pexhandlers.helpers.CursorHelper
import com.zoho.salesiq.presentation.conversations.utils.TranslationUtil

fun ConversationEntity.toConversation(
    gson: Gson,
    isATStream: Boolean,
    context: Context?,
    currentUserId: Long?,
    isSalesIQApp: Boolean
): Conversation {
    // The visitor is always parsed, even when a waiting time is stored, because it is also passed
    // straight into the Conversation.
    val visitor = gson.fromJson(this.visitor, Conversation.Visitor::class.java)
    // A missing waiting time falls back to -1 for the android and ios channels and to 0 for any
    // other channel; for example, null with channel "ios" gives -1.
    val waitingTime = this.waitingTime ?: if (visitor.channelName == "android" || visitor.channelName == "ios") -1L else 0L

    var parsedMessage: TranscriptMessage.Message? = null
    // lastMessageInfo stays null when there is no lastMessage or when this parse yields null.
    val parsedMessageEntity = this.lastMessage?.let { gson.fromJsonSafe(it, MessageEntity::class.java) }
    // The entity's show-original flag becomes the translation status used when mapping the last
    // message.
    val showOriginal = if (this.isShowOriginal) TranslationUtil.Status.ACTIVE else TranslationUtil.Status.INACTIVE
    if (parsedMessageEntity != null) {
        // A non-null context is required whenever a last message parses, since the !! throws
        // otherwise; a null currentUserId is passed on as a null string.
        parsedMessage = parsedMessageEntity.toDomainEntity(currentUserId?.toString(), showOriginal, context!!, gson)
    }
    // ConversationStatus.valueOf throws for a stored name with no matching constant, and the tags
    // string is split on commas with blank pieces dropped, so "a,,b" gives [a, b].
    val domainConversation = Conversation(
        referenceId = this.referenceId,
        conversationId = this.conversationId,
        chatId = this.chatId,
        appId = this.appId,
        category = ConversationCategory.OtherChats,
        uvid = this.uvid,
        attendedTime = this.attendedTime,
        attender = this.attender?.let { json ->
            val user: Conversation.Participant = gson.fromJson(json, Conversation.Participant::class.java)
            // An attender counts as a bot either by its own flag or when CursorHelper reports its
            // id as a bot sender; the copy changes only isBot.
            if (!user.isBot && CursorHelper.isBotSenderByLSUID(user.id.toString())) {
                user.copy(isBot = true)
            } else {
                user
            }
        },
        chatStatus = gson.fromJson(this.chatStatus, Conversation.ChatStatus::class.java),
        conversationStatus = this.conversationStatus?.let { ConversationStatus.valueOf(it) },
        queueType = this.queueType,
        department = gson.fromJson(this.department, Conversation.Department::class.java),
        endTime = this.endTime,
        lastModifiedTime = this.lastModifiedTime,
        lastMessageInfo = parsedMessage,
        missedTime = this.missedTime,
        waitingTime = waitingTime,
        doNotRoute = this.doNotRoute,
        routedUsers = this.routedUsers?.let { gson.fromJson<MutableList<Long>>(it, object : TypeToken<MutableList<Long>>() {}.type) },
        owner = this.owner?.let { gson.fromJson(it, Conversation.Participant::class.java) },
        participants = this.participants?.let {  jsonArray ->
            gson.fromJson(jsonArray, JsonArray::class.java).map {
                // Each array element is turned back into a JSON string and parsed on its own into
                // a Participant.
                val user = gson.fromJson(it.toString(), Conversation.Participant::class.java)
                user
            }
        },
        question = this.question,

        startTime = this.startTime,
        supervisors = this.supervisors?.let {
            // Supervisors are parsed element by element, the same way as the participants.
            gson.fromJson(it, JsonArray::class.java).map {
                gson.fromJson(it.toString(), Conversation.Participant::class.java)
            }
        },
        exInfo = this.exInfo?.let { gson.fromJson(it, Conversation.ExInfo::class.java) },
        isReopen = this.isReopen,
        visitor = visitor,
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
        isPageEndReached = this.isPageEndReached,
        hasFootPrint = isATStream,
        type = this.type,
        mediaId = this.mediaId,
        conversationTags = tags.split(",").filter { it.isNotBlank() }
    )

    // Outside the SalesIQ app the conversation is returned with the OtherChats category set above.
    if (isSalesIQApp) {
        val status = domainConversation.conversationStatus
        val participantsList = domainConversation.participants
        val attender = domainConversation.attender
        // This test runs before the Connected branch, so a chat transferred to the current user is
        // shown as waiting whatever its status.
        val category = if (isTransferredToCurrentUser(domainConversation) ||  status == ConversationStatus.Waiting ||  status ==  ConversationStatus.TriggerReplied || status == ConversationStatus.SdkConnected) {
            ConversationCategory.WaitingChats
        } else if (status == ConversationStatus.Connected) {
            // A null participants list counts as not containing the user.
            val containsUser = participantsList?.any {
                val encodedId = it.id
                encodedId == currentUserId
            } == true
            // The order of checks sets priority: the current user as attender or participant, then
            // a bot attender, then any other attender. For example, a Connected chat with attender
            // 9 marked as a bot and currentUserId 7 not among the participants lands in BotChats.
            if ((currentUserId != null && attender?.id == currentUserId) || containsUser) {
                ConversationCategory.CurrentUserChats
            } else if (attender?.isBot == true) {
                ConversationCategory.BotChats
            } else if (attender != null) {
                ConversationCategory.OtherOperatorsChats
            } else {
                ConversationCategory.OtherChats
            }
        } else {
            // Every other status, including a null one, falls into OtherChats.
            ConversationCategory.OtherChats
        }
        return domainConversation.copy(category = category)
    } else {
        return domainConversation
    }
}

/**
 * Only the first conversation added to an empty list is stored with showTitle = true (it shows the
 * category title). For example, adding A, then B gives [A with the title, B unchanged].
 */
fun addConversation(conversations: ArrayList<Conversation>, conversation: Conversation) {
    if (conversations.isEmpty()) {
        val newConversation = conversation.copy(showTitle = true)
        conversations.add(newConversation)
    } else {
        conversations.add(conversation)
    }
}
