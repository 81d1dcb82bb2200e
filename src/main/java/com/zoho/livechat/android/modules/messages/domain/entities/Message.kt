package com.zoho.livechat.android.modules.messages.domain.entities

import androidx.annotation.Keep
import unnamed.DisplayName
import com.google.gson.annotations.SerializedName as JsonKey
import unnamed.isNotNullOrEmpty

@Keep
data class Message @JvmOverloads constructor(

    @JsonKey("acknowledgement_key")
    val acknowledgementKey: String?,

    @JsonKey("conversation_id")
    val conversationId: String?,

    @JsonKey("chat_id")
    val chatId: String,

    @JsonKey("message_type")
    val messageType: MessageType,

    @JsonKey("status")
    var status: MessageStatus,

    @JsonKey("message_id")
    val id: String,

    @JsonKey("message_uid")
    val uniqueID: String = id,

    @JsonKey("message_string_resource_id")
    val messageStringResourceId: Int? = null,

    @JsonKey("message")
    val content: String? = null,

    @JsonKey("comment")
    val comment: String? = null,

    @JsonKey("server_time")
    val serverTime: Long = 0,

    @JsonKey("client_time")
    val clientTime: Long = 0,

    @JsonKey("sender")
    val sender: String? = null,

    @JsonKey("sender_name")
    val senderName: String? = null,

    @JsonKey("display_name")
    val displayName: DisplayName? = null,

    @JsonKey("sequence_id")
    val sequenceId: Long? = null,

    @JsonKey("r_chat_id")
    val rChatId: String? = null,

    @JsonKey("attachment")
    val attachment: Attachment? = null,

    @JsonKey("meta")
    val meta: Meta? = null,

    @JsonKey("responded_message")
    val respondedMessage: RespondedMessage? = null,

    @JsonKey("is_bot")
    val isBot: Boolean = false,

    @JsonKey("read_status")
    val isRead: Boolean? = null,

    @JsonKey("is_typing")
    val isTyping: Boolean? = null,

    @JsonKey("is_edited")
    val isEdited: Boolean? = null,

    @JsonKey("is_deleted")
    val isDeleted: Boolean? = null,

    @JsonKey("mode")
    val mode: MessageMode? = null,

    @JsonKey("info_message")
    val infoMessage: InfoMessage? = null,

    @JsonKey("extras")
    val extras: Extras? = null,

    @JsonKey("edited_time")
    val editedTime: Long = 0,

    @JsonKey("deleted_time")
    val deletedTime: Long = 0,

    @JsonKey("previous_message_time")
    val previousMessageTime: Long = 0,

    @JsonKey("reply_to")
    val replyTo: Message? = null,

    @JsonKey("markdowns")
    val markdowns: List<MarkdownType>? = null,

    val rawContent: String? = null,

    val consecutiveDeletedCount: Long? = null,

    val timeDifferenceContent: String? = null,

    val isFirstMessage: Boolean = false,

    val isLastMessage: Boolean = false,

    val isRightAligned: Boolean = false,

    val canShowSenderAvatar: Boolean = false,

    val canShowSenderName: Boolean = false,

    var formattedClientTime: String? = null

) {

    enum class MessageMode {
        @JsonKey("trigger")
        Trigger
    }

    // False for both a null comment and an empty one.
    val hasComment: Boolean
        get() = comment.isNotNullOrEmpty()

    val isChainedMessage: Boolean
        get() {
            // Missing extras gives the same result as missing chainedMessageIds.
            return extras?.chainedMessageIds.isNotNullOrEmpty()
        }

    // Each constant is tied to its wire string by @JsonKey. Changing a string changes which
    // incoming value maps to it.
    enum class MarkdownType {
        @JsonKey("emojis")
        Emojis,

        @JsonKey("link")
        Link,

        @JsonKey("blockquote")
        Blockquote,

        @JsonKey("heading")
        Heading,

        @JsonKey("codeblock")
        CodeBlock,

        @JsonKey("quote")
        Quote,

        @JsonKey("bold")
        Bold,

        @JsonKey("underline")
        Underline,

        @JsonKey("italic")
        Italic,

        @JsonKey("strike")
        Strike,

        @JsonKey("bullet")
        Bullet
    }

    // A null isFormMessage counts as false. Because meta is a val, it is smart-cast after the safe
    // call. An empty suggestions list still counts.
    val isDepartmentForm: Boolean
        get() = meta?.isFormMessage == true && meta.suggestions != null

    // Requires a bot sender and a non-null input card type. Company and multiple-product widget
    // cards are still excluded.
    val isInputCard: Boolean
        get() = isBot && meta?.inputCard?.type != null && !isUnImplementedCard

    // Company and multiple-product widget cards are not handled as input cards.
    val isUnImplementedCard: Boolean
        get() = meta?.inputCard?.type == MessageType.WidgetCompany ||
                meta?.inputCard?.type == MessageType.WidgetMultipleProduct

    companion object {

        @JvmStatic
        fun newInstance(
            acknowledgementKey: String? = null,
            conversationId: String?,
            chatId: String,
            messageType: MessageType,
            status: MessageStatus,
            serverTime: Long,
            id: String,
            uniqueID: String,
            clientTime: Long,
            previousMessageTime: Long,
            sender: String? = null,
            senderName: String? = null,
            respondedMessage: RespondedMessage? = null,
        ): Message {
            // id and uniqueID are both Strings passed by position, so the compiler will not catch
            // a swap. This order must match the constructor, where id comes before uniqueID.
            return Message(
                acknowledgementKey,
                conversationId,
                chatId,
                messageType,
                status,
                id,
                uniqueID,
                serverTime = serverTime,
                clientTime = clientTime,
                previousMessageTime = previousMessageTime,
                sender = sender,
                senderName = senderName,
                respondedMessage = respondedMessage
            )
        }

        /**
         * Differs from the overload above only by taking meta and messageStringResourceId instead
         * of respondedMessage.
         */
        @JvmStatic
        fun newInstance(
            acknowledgementKey: String? = null,
            conversationId: String?,
            chatId: String,
            messageType: MessageType,
            status: MessageStatus,
            serverTime: Long,
            id: String,
            uniqueID: String,
            clientTime: Long,
            previousMessageTime: Long,
            sender: String? = null,
            senderName: String? = null,
            meta: Meta? = null,
            messageStringResourceId: Int? = null,
        ): Message {
            // Same positional order as above: id, then uniqueID.
            return Message(
                acknowledgementKey,
                conversationId,
                chatId,
                messageType,
                status,
                id,
                uniqueID,
                serverTime = serverTime,
                clientTime = clientTime,
                previousMessageTime = previousMessageTime,
                sender = sender,
                senderName = senderName,
                meta = meta,
                messageStringResourceId = messageStringResourceId
            )
        }
    }

}
