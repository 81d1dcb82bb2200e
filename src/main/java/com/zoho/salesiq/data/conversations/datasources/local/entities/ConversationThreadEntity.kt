/*
 * Room entity for the conversation_thread table, with one row per thread of a conversation; Room
 * builds the table and its unique index from these annotations.
 */
package com.zoho.salesiq.data.conversations.datasources.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index rejects a second row with the same thread_id, conversation_id and soid, but
 * SQLite treats NULLs as distinct, so rows with a null in any of the three never clash.
 */
@Entity(
    tableName = "conversation_thread",
    indices = [Index(value = ["thread_id", "conversation_id", "soid"], unique = true)]
)
/**
 * Inserting with id = 0 lets Room assign the next rowid; every other column may be null.
 */
data class ConversationThreadEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "thread_id") val threadId : String?,
    @ColumnInfo(name = "soid") val soid : Long?,
    @ColumnInfo(name = "conversation_id") val conversationId : Long?,
    @ColumnInfo(name = "status") val status : String?,
    @ColumnInfo(name = "attender") val attender : String?,
    @ColumnInfo(name = "summary") val summary : String?,
    @ColumnInfo(name = "from_time") val fromTime : String?,
    @ColumnInfo(name = "to_time") val toTime : String?
)
