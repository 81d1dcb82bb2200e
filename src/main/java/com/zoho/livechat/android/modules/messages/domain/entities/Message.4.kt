package com.zoho.livechat.android.modules.messages.domain.entities

import androidx.annotation.Keep
import unnamed.DisplayName
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
class Message {

    @JsonKey("acknowledgement_key")
    private val acknowledgementKey: String?

    @JsonKey("conversation_id")
    private val conversationId: String?
    @JsonKey("chat_id")
    private val chatId: String?

    @JsonKey("message_type")
    private val messageType: MessageType?

    @JsonKey("status")
    private var status: MessageStatus?

    @JsonKey("message_id")
    private val id: String?

    @JsonKey("message_uid")
    private val uniqueID: String?

    @JsonKey("message_string_resource_id")
    private val messageStringResourceId: Int?

    @JsonKey("message")
    private val content: String?

    private val rawContent: String?

    @JsonKey("comment")
    private val comment: String?

    @JsonKey("server_time")
    private val serverTime: Long

    @JsonKey("client_time")
    private val clientTime: Long

    @JsonKey("sender")
    private val sender: String?

    @JsonKey("sender_name")
    private val senderName: String?

    @JsonKey("display_name")
    private val displayName: DisplayName?

    @JsonKey("sequence_id")
    private val sequenceId: Long?

    @JsonKey("r_chat_id")
    private val rChatId: String?

    @JsonKey("attachment")
    private val attachment: Attachment?

    @JsonKey("meta")
    private val meta: Meta?

    @JsonKey("responded_message")
    private val respondedMessage: RespondedMessage?

    @JsonKey("is_bot")
    private val isBot: Boolean

    @JsonKey("read_status")
    private val isRead: Boolean?

    @JsonKey("is_typing")
    private val isTyping: Boolean?

    @JsonKey("is_edited")
    private val isEdited: Boolean?

    @JsonKey("is_deleted")
    private val isDeleted: Boolean?

    @JsonKey("mode")
    private val mode: MessageMode?

    @JsonKey("info_message")
    private val infoMessage: InfoMessage?

    @JsonKey("extras")
    private val extras: Extras?

    @JsonKey("edited_time")
    private val editedTime: Long

    @JsonKey("deleted_time")
    private val deletedTime: Long

    @JsonKey("previous_message_time")
    private val previousMessageTime: Long

    private val consecutiveDeletedCount: Long?

    @JsonKey("reply_to")
    private val replyTo: Message?

    @JsonKey("markdowns")
    private val markdowns: List<MarkdownType>?

    private val timeDifferenceContent: String?

    private val isFirstMessage: Boolean

    private val isLastMessage: Boolean

    private val isRightAligned: Boolean

    private val canShowSenderAvatar: Boolean

    private val canShowSenderName: Boolean

    private var formattedClientTime: String? = null

    /**
     * Every field takes part in equality, including display flags and the cached formatted time.
     * Two messages with the same id and content are unequal if any of these differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class check means a subclass instance never equals a plain Message, even when
        // every field matches.
        if (other == null || javaClass != other.javaClass) return false
        val message = other as Message

        if (acknowledgementKey != message.acknowledgementKey) return false
        if (conversationId != message.conversationId) return false
        if (chatId != message.chatId) return false
        if (messageType != message.messageType) return false
        // status is a var, so updating it on one copy makes copies that were equal before compare
        // unequal.
        if (status != message.status) return false
        if (id != message.id) return false
        if (uniqueID != message.uniqueID) return false
        if (messageStringResourceId != message.messageStringResourceId) return false
        if (content != message.content) return false
        if (comment != message.comment) return false
        if (serverTime != message.serverTime) return false
        if (clientTime != message.clientTime) return false
        if (sender != message.sender) return false
        if (senderName != message.senderName) return false
        if (displayName != message.displayName) return false
        if (sequenceId != message.sequenceId) return false
        if (rChatId != message.rChatId) return false
        if (attachment != message.attachment) return false
        if (meta != message.meta) return false
        if (respondedMessage != message.respondedMessage) return false
        if (isBot != message.isBot) return false
        // These nullable flags treat null as different from false, so an absent read status never
        // equals an explicit false.
        if (isRead != message.isRead) return false
        if (isTyping != message.isTyping) return false
        if (isEdited != message.isEdited) return false
        if (isDeleted != message.isDeleted) return false
        if (mode != message.mode) return false
        if (infoMessage != message.infoMessage) return false
        if (extras != message.extras) return false
        if (editedTime != message.editedTime) return false
        if (deletedTime != message.deletedTime) return false
        if (previousMessageTime != message.previousMessageTime) return false
        // The nested reply is compared with this same equals, so the whole reply chain is walked
        // and the cost grows with chain depth.
        if (replyTo != message.replyTo) return false
        if (markdowns != message.markdowns) return false
        if (rawContent != message.rawContent) return false
        if (consecutiveDeletedCount != message.consecutiveDeletedCount) return false
        if (timeDifferenceContent != message.timeDifferenceContent) return false
        // Display flags and derived text are compared as well. Two copies that differ only in
        // presentation are unequal.
        if (isFirstMessage != message.isFirstMessage) return false
        if (isLastMessage != message.isLastMessage) return false
        if (isRightAligned != message.isRightAligned) return false
        if (canShowSenderAvatar != message.canShowSenderAvatar) return false
        if (canShowSenderName != message.canShowSenderName) return false
        // formattedClientTime starts as null and can be reassigned, so setting it on one copy
        // breaks equality with a copy where it is still null.
        if (formattedClientTime != message.formattedClientTime) return false

        return true
    }
}
