package com.zoho.livechat.android.modules.messages.domain.entities

import androidx.annotation.Keep
import unnamed.DisplayName
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class Message @JvmOverloads constructor(

	@JsonKey("acknowledgement_key")
	private val acknowledgementKey: String?,

    @JsonKey("conversation_id")
    private val conversationId: String?,

    @JsonKey("chat_id")
    private val chatId: String,

    @JsonKey("message_type")
    private val messageType: MessageType,

    @JsonKey("status")
    private var status: MessageStatus = MessageStatus.Sending,

    @JsonKey("message_id")
    private val id: String,

    @JsonKey("message_uid")
    private val uniqueID: String = "",

    @JsonKey("message_string_resource_id")
    private val messageStringResourceId: Int? = null,

    @JsonKey("message")
    private val content: String? = null,

    @JsonKey("comment")
    private val comment: String? = null,

    @JsonKey("server_time")
    private val serverTime: Long = -1,

    @JsonKey("client_time")
    private val clientTime: Long = -1,

    @JsonKey("sender")
    private val sender: String? = null,

    @JsonKey("sender_name")
    private val senderName: String? = null,

    @JsonKey("display_name")
    private val displayName: DisplayName? = null,

    @JsonKey("sequence_id")
    private val sequenceId: Long? = null,

    @JsonKey("r_chat_id")
    private val rChatId: String? = null,

    @JsonKey("attachment")
    private val attachment: Attachment? = null,

    @JsonKey("meta")
    private val meta: Meta? = null,

    @JsonKey("responded_message")
    private val respondedMessage: RespondedMessage? = null,

    @JsonKey("is_bot")
    private val isBot: Boolean = false,

    @JsonKey("read_status")
    private val isRead: Boolean? = null,

    @JsonKey("is_typing")
    private val isTyping: Boolean? = null,
    @JsonKey("is_edited")
    private val isEdited: Boolean? = null,
    @JsonKey("is_deleted")
    private val isDeleted: Boolean? = null,
    @JsonKey("mode")
    private val mode: MessageMode? = null,

    @JsonKey("info_message")
    private val infoMessage: InfoMessage? = null,

    @JsonKey("extras")
    private val extras: Extras? = null,

    @JsonKey("edited_time")
    private val editedTime: Long = -2,

    @JsonKey("deleted_time")
    private val deletedTime: Long = -2,

    @JsonKey("previous_message_time")
    private val previousMessageTime: Long = -2,

    @JsonKey("reply_to")
    private val replyTo: Message? = null,

    @JsonKey("markdowns")
    private val markdowns: List<MarkdownType>? = null,

    private val rawContent: String? = null,

    private val consecutiveDeletedCount: Long? = null,

    private val timeDifferenceContent: String? = null,

    private val isFirstMessage: Boolean = false,

    private val isLastMessage: Boolean = false,

    private val isRightAligned: Boolean = true,

    private val canShowSenderAvatar: Boolean = false,

    private val canShowSenderName: Boolean = false,

    private var formattedClientTime: String? = null

) {

    // @JvmOverloads lets Java callers leave out trailing defaulted arguments. This helper gives
    // Java a static way to build a changed copy.
    companion object {
        /**
         * Returns a new instance and leaves the given message unchanged. A null attachment yields
         * a copy with no attachment. The copy is shallow, so nested objects are shared with the
         * original.
         */
        @JvmStatic
        fun addAttachment(message: Message, attachment: Attachment?): Message =
            message.copy(attachment = attachment)
    }

	// Trigger is the only mode, and mode is null for every other message.
	enum class MessageMode {
        @JsonKey("trigger")
        Trigger,
    }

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
        Bullet,
    }
}
