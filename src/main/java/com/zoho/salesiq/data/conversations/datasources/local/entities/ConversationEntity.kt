/*
 * Maps one row of the Room table "conversations" to an immutable value, with a generated Long key
 * plus numeric times, flags and counters. Collections and nested values such as visitor,
 * participants, routed users, supervisors, tags and transfer details are stored as plain String
 * columns, so whatever format they carry is built and parsed outside this class.
 */
package com.zoho.salesiq.data.conversations.datasources.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index on soid and conv_id lets each pair appear only once. For example, soid 5 with
 * conv_id 9 can exist in one row, while soid 5 with conv_id 10 is a separate row. Writing a pair
 * that is already present is resolved by the conflict strategy of whichever insert performs the
 * write.
 */
@Entity(
    tableName = "conversations",
    indices = [Index(value = ["soid", "conv_id"], unique = true)]
)
data class ConversationEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "soid") val soid: Long,
    @ColumnInfo(name = "app_id") val appId: Long,
    @ColumnInfo(name = "reference_id") val referenceId: Long,
    @ColumnInfo(name = "conv_id") val conversationId: Long,
    @ColumnInfo(name = "chat_id") val chatId: String?,
    @ColumnInfo(name = "uvid") val uvid: String?,
    @ColumnInfo(name = "attended_time") val attendedTime: Long?,
    @ColumnInfo(name = "attender") val attender: String?,
    @ColumnInfo(name = "conversation_status") val conversationStatus: String?,
    @ColumnInfo(name = "chat_status") val chatStatus: String,
    @ColumnInfo(name = "queue_type") val queueType: String?,
    @ColumnInfo(name = "department") val department: String,
    @ColumnInfo(name = "end_time") val endTime: Long?,
    @ColumnInfo(name = "last_message") val lastMessage: String?,
    @ColumnInfo(name = "last_modified_time") val lastModifiedTime: Long,
    @ColumnInfo(name = "missed_time") val missedTime: Long?,
    @ColumnInfo(name = "waiting_time") val waitingTime: Long?,
    @ColumnInfo(name = "do_not_route") val doNotRoute: Boolean,
    @ColumnInfo(name = "routed_users") val routedUsers: String?,
    @ColumnInfo(name = "owner") val owner: String?,
    @ColumnInfo(name = "participants") val participants: String?,
    @ColumnInfo(name = "question") val question: String?,
    @ColumnInfo(name = "start_time") val startTime: Long,
    @ColumnInfo(name = "supervisors") val supervisors: String?,
    @ColumnInfo(name = "ex_info") val exInfo: String?,
    @ColumnInfo(name = "reopen") val isReopen: Boolean,
    @ColumnInfo(name = "visitor") val visitor: String,
    @ColumnInfo(name = "transfer_details") val transferDetails: String?,
    @ColumnInfo(name = "unread_status") val unreadStatus: Int,
    @ColumnInfo(name = "unread_count") val unreadCount: Int,
    @ColumnInfo(name = "translation_status") val translationStatus: Int? = null,
    @ColumnInfo(name = "translation_lang") val translationLanguage: String?,
    @ColumnInfo(name = "msg_draft") val messageDraft: String?,
    @ColumnInfo(name = "email_draft") val emailDraft: String?,
    @ColumnInfo(name = "show_in_list") val showInList: Boolean,
    @ColumnInfo(name = "is_show_original") val isShowOriginal: Boolean = false,
    @ColumnInfo(name = "message_last_modified_time") val messageLastModifiedTime: Long?,
    @ColumnInfo(name = "messages_from_sync_time") val messagesFromSyncTime: Long?,
    @ColumnInfo(name = "messages_to_sync_time") val messagesToSyncTime: Long?,
    @ColumnInfo(name = "is_page_end_reached") val isPageEndReached: Boolean = false,
    @ColumnInfo(name = "type") val type: String?,
    @ColumnInfo(name = "media_id") val mediaId: Long?,
    @ColumnInfo(name = "tags") val tags: String,
)
