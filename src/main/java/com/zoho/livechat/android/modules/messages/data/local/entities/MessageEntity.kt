package com.zoho.livechat.android.modules.messages.data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity

/**
 * A stored visitor-side message, one row of the `messages` table. The text-bearing columns
 * (message, attachment, meta, responded message, extras) hold JSON, read back by
 * `MessageRoomToDomain`. A row is keyed by its chat id and message id.
 */
@Entity(tableName = "messages", primaryKeys = ["chat_id", "message_id"])
data class MessageEntity(
    @ColumnInfo(name = "acknowledgement_key") val acknowledgementKey: String?,
    @ColumnInfo(name = "conversation_id") val conversationId: String?,
    @ColumnInfo(name = "chat_id") val chatId: String,
    @ColumnInfo(name = "r_chat_id") val rChatId: String? = null,
    @ColumnInfo(name = "sequence_id") val sequenceId: Long? = null,
    @ColumnInfo(name = "message_type") val messageType: String?,
    @ColumnInfo(name = "status") val status: Int?,
    @ColumnInfo(name = "message_id") val messageId: String,
    @ColumnInfo(name = "message_uid") val messageUID: String? = null,
    @ColumnInfo(name = "message") val message: String? = null,
    @ColumnInfo(name = "sender") val sender: String? = null,
    @ColumnInfo(name = "display_name") val displayName: String? = null,
    @ColumnInfo(name = "attachment") val attachment: String? = null,
    @ColumnInfo(name = "meta") val meta: String? = null,
    @ColumnInfo(name = "responded_message") val respondedMessage: String? = null,
    @ColumnInfo(name = "extras") val extras: String? = null,
    @ColumnInfo(name = "read_status") val readStatus: Boolean? = null,
    @ColumnInfo(name = "is_bot") val isBot: Boolean = false,
    @ColumnInfo(name = "is_edited") val isEdited: Boolean? = null,
    @ColumnInfo(name = "edited_time") val editedTime: Long? = null,
    @ColumnInfo(name = "is_deleted") val isDeleted: Boolean? = null,
    @ColumnInfo(name = "deleted_time") val deletedTime: Long? = null,
    @ColumnInfo(name = "last_modified_time") val lastModifiedTime: Long? = null,
    @ColumnInfo(name = "markdowns") val markdowns: String? = null,
    @ColumnInfo(name = "is_typing") val isTyping: Boolean? = null,
    @ColumnInfo(name = "reply_to") val replyTo: String? = null,
    @Embedded val time: Time
) {
    /**
     * Server time, client time and the server time of the message before this one (-1 when
     * not known).
     */
    data class Time(
        @ColumnInfo(name = "server_time") val serverTime: Long,
        @ColumnInfo(name = "client_time") val clientTime: Long,
        @ColumnInfo(name = "previous_message_time") val previousMessageTime: Long = -1L
    )
}
