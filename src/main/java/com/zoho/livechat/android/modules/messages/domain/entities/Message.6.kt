package com.zoho.livechat.android.modules.messages.domain.entities

import androidx.annotation.Keep
import unnamed.AvatarHelper
import unnamed.DateFormatter
import unnamed.DisplayName
import com.google.gson.annotations.SerializedName as JsonKey
import unnamed.MessageType2

/**
 * Data class for a chat message. Its equality and copy() cover every constructor field. xTime is
 * worked out from timestamp only when the object is built, so copy(timestamp = ...) keeps the old
 * xTime unless xTime is passed too.
 */
@Keep
data class Message constructor(
    @JsonKey("acknowledgement_key") private val acknowledgementKey: String?,
    private val content: String?,
    @JsonKey("chat_id") private val chatId: String,
    @JsonKey("message_type") private val messageType: MessageType,
    @JsonKey("status") private var status: MessageStatus,
    private val id: String,
    @JsonKey("message_uid") private val uniqueID: String,
    private val tempId: Int? = null,
    private val text: String? = null,
    private val failReason: String? = null,
    private var duration: Long,
    private val timestamp: Long,
    private val senderId: String? = null,
    private var senderName: String? = null,
    private val senderDisplayName: DisplayName? = null,
    @JsonKey("attachment") private val attachment: Attachment? = null,
    @JsonKey("meta") private val meta: Meta? = null,
    private val respondedMessage: RespondedMessage? = null,
    @JsonKey("extras") private val extras: Extras? = null,
    private val xTime: String = DateFormatter.format(timestamp)
) {

    /**
     * The JsonKey values are the serialized names, so renaming a constant does not change what is
     * read or written.
     */
    enum class MarkdownType {
        @JsonKey("emojis") Emojis,
        @JsonKey("link") Link,
        @JsonKey("blockquote") Blockquote,
        @JsonKey("heading") Heading,
        @JsonKey("codeblock") CodeBlock,
        @JsonKey("quote") Quote,
        @JsonKey("bold") Bold,
        @JsonKey("underline") Underline,
        @JsonKey("italic") Italic,
        @JsonKey("strike") Strike,
        @JsonKey("bullet") Bullet
    }

    /**
     * When no value is given, mediaDuration is -1 and localFileSize is 0.
     */
    @Keep
    data class Extras constructor(
        @JsonKey("local_file_path") val localFilePath: String? = null,
        @JsonKey("local_file_name") val localFileName: String? = null,
        @JsonKey("local_file_size") val localFileSize: Long = 0,
        @JsonKey("media_duration") val mediaDuration: Long = -1L,
        @JsonKey("media_duration_text") val mediaDurationText: String? = null,
        @JsonKey("upload_file_type") val uploadFileType: MessageType2? = null,
        @JsonKey("is_trigger_chat_invite") val isTriggerChatInvite: Boolean? = null,
        @JsonKey("chained_message_ids") val chainedMessageIds: MutableList<String>? = null,
        val isMediaMetaDataRetrieverFailed: Boolean = false
    )

    /**
     * The JvmStatic members let Java callers reach these helpers as static methods on Message.
     */
    companion object MessageCompanion {

        @JvmStatic
        fun Message.addAttachment(attachment: Attachment): Message {
            // Returns a new Message with only the attachment replaced. The receiver is left as it
            // is.
            return copy(attachment = attachment)
        }

        @JvmStatic
        fun newInstance(
            acknowledgementKey: String?,
            content: String?,
            chatId: String,
            messageType: MessageType,
            status: MessageStatus,
            id: Long,
            uniqueID: String,
            text: String?,
            duration: Long,
            timestamp: Long,
            senderId: String?,
            senderName: String?,
            tempId: Int? = null
        ): Message {
            // The numeric id is stored as its decimal string, so 42L becomes "42". failReason,
            // attachment, meta, respondedMessage and extras start empty. The display name and its
            // initials are both derived from senderName.
            return Message (
                acknowledgementKey = acknowledgementKey,
                content = content,
                chatId = chatId,
                messageType = messageType,
                status = status,
                id = id.toString(),
                uniqueID = uniqueID,
                tempId = tempId,
                text = text,
                failReason = null,
                duration = duration,
                timestamp = timestamp,
                senderId = senderId,
                senderName = senderName,
                senderDisplayName = DisplayName(senderName, AvatarHelper.getInitials(senderName)),
                xTime = DateFormatter.format(timestamp)
            )
        }

        /**
         * Same as the overload above, except that acknowledgementKey must not be null and meta is
         * set.
         */
        @JvmStatic
        fun newInstance(
            acknowledgementKey: String,
            content: String?,
            chatId: String,
            messageType: MessageType,
            status: MessageStatus,
            id: Long,
            uniqueID: String,
            text: String?,
            duration: Long,
            timestamp: Long,
            senderId: String?,
            senderName: String?,
            meta: Meta?,
            tempId: Int? = null
        ): Message {
            return Message (
                acknowledgementKey = acknowledgementKey,
                content = content,
                chatId = chatId,
                messageType = messageType,
                status = status,
                id = id.toString(),
                uniqueID = uniqueID,
                tempId = tempId,
                text = text,
                failReason = null,
                duration = duration,
                timestamp = timestamp,
                senderId = senderId,
                senderName = senderName,
                senderDisplayName = DisplayName(senderName, AvatarHelper.getInitials(senderName)),
                meta = meta,
                xTime = DateFormatter.format(timestamp)
            )
        }

        /**
         * This overload takes no tempId, so the message always has a null tempId. It sets
         * respondedMessage from the message parameter.
         */
        @JvmStatic
        fun newInstance(
            acknowledgementKey: String,
            content: String?,
            chatId: String,
            messageType: MessageType,
            status: MessageStatus,
            id: Long,
            uniqueID: String,
            text: String?,
            duration: Long,
            timestamp: Long,
            senderId: String?,
            senderName: String?,
            message: RespondedMessage?
        ): Message {
            return Message (
                acknowledgementKey = acknowledgementKey,
                content = content,
                chatId = chatId,
                messageType = messageType,
                status = status,
                id = id.toString(),
                uniqueID = uniqueID,
                tempId = null,
                text = text,
                failReason = null,
                duration = duration,
                timestamp = timestamp,
                senderId = senderId,
                senderName = senderName,
                senderDisplayName = DisplayName(senderName, AvatarHelper.getInitials(senderName)),
                respondedMessage = message,
                xTime = DateFormatter.format(timestamp)
            )
        }
    }
}
