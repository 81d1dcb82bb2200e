/*
 * Maps one live visitor to a row of the live_visitors table for Room, with identity, chat,
 * priority, availability and notification data held as flat columns. Values such as details and
 * integrationData are stored as plain strings.
 */
package com.zoho.salesiq.data.livevisitors.datasources.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The primary key is uvid on its own, so two rows with the same uvid cannot coexist even under
 * different soid values. The unique composite index on soid and uvid also rejects a repeated pair.
 */
@Entity(
    tableName = "live_visitors",
    indices = [Index(value = ["soid", "uvid"], unique = true)]
)
/**
 * Non-null Kotlin types, such as priority, previousPriority, availability, department, inTime and
 * name, become NOT NULL columns, so every inserted row must supply them.
 */
data class LiveVisitorEntity(
    @PrimaryKey @ColumnInfo(name = "uvid") val uvid:String,
    @ColumnInfo(name = "soid") val soid:Long?,
    @ColumnInfo(name = "uuid") val uuid:String?,
    @ColumnInfo(name = "details") val details:String?,
    @ColumnInfo(name = "previous_priority") val previousPriority:Int,
    @ColumnInfo(name = "priority") val priority:Int,
    @ColumnInfo(name = "integration_data") val integrationData:String?,
    @ColumnInfo(name = "crm_type") val crmType:Int?,
    @ColumnInfo(name = "path_last_sync_time") val pathLastSyncTime:Long?,
    @ColumnInfo(name = "attender") val attender:Long?,
    @ColumnInfo(name = "department") val department:Long,
    @ColumnInfo(name = "in_time") val inTime:Long,
    @ColumnInfo(name = "name") val name:String,
    @ColumnInfo(name = "question") val question:String?,
    @ColumnInfo(name = "chat_id") val chatId:String?,
    @ColumnInfo(name = "conversation_id") val conversationId:Long?,
    @ColumnInfo(name = "status") val status:Int?,
    @ColumnInfo(name = "user_id") val userId:String?,
    @ColumnInfo(name = "last_message_info") val lastMessageInfo:String?,
    @ColumnInfo(name = "unread_status") val unReadStatus:String?,
    @ColumnInfo(name = "availability") val availability:Int,
    @ColumnInfo(name = "unread_count") val unReadCount:String?,
    @ColumnInfo(name = "notify_title") val notifyTitle:String?,
    @ColumnInfo(name = "notify_content") val notifyContent:String?,
    @ColumnInfo(name = "more_key") val moreKey:String?,
    @ColumnInfo(name = "bot_forward") val botForward:String?,
    @ColumnInfo(name = "transfer_pending") val transferPending:String?
)
