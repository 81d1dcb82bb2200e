package com.zoho.salesiq.data.messages.datasource.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Rows are keyed by an auto-generated id, and the unique index keeps one row per messageUid and
 * clientMessageId, so many messages share a soid or a chat.
 */
@Entity(
    tableName = "salesiq_message",
    indices = [Index(value = ["messageUid", "clientMessageId"], unique = true)]
)
/**
 * Only id, soid, clientMessageId and messageUid must be supplied; every other column is nullable
 * and defaults to null.
 */
data class MessageEntity(
    @PrimaryKey(autoGenerate = true) val id: Int,//requried
    val soid: Long,
    val chatId: String?=null,
    val time: Long?=null,
    val text: String?=null,
    val message: String?=null,
    val translatedMessage: String?=null,
    val type: String?=null,
    val sequenceId: Int?=null,
    val senderId: String?=null,
    @ColumnInfo(name = "sender_name") val senderName: String?=null,
    val senderType: String?=null,
    val isNonSyncedMessage: Boolean?=null,
    val clientMessageId: String,//requried
    val messageUid: String,//requried
    val status: String?=null,
    val replyTo: String?=null,
    val meta: String?=null,
    val isEdited: Boolean?=null,
    val editedTime: Long?=null,
    val deletedTime: Long?=null,
    val lastMessageTime: Long?=null,
    val progress: Int?=null,
    @ColumnInfo(name = "is_non_sync_message") val isNonSyncMessage: Boolean?=null,
    val markDowns: String?=null,
    val recordingData: String?=null,
    val templateData: String?=null,
)
