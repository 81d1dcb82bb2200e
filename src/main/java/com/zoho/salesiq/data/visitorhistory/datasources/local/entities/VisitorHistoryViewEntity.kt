/*
 * Maps the VIEW table: one named view per view_id, with a soid and a selection flag; VISITOR rows
 * reference its view_id.
 */
package com.zoho.salesiq.data.visitorhistory.datasources.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * This unique index lets VISITOR's foreign key target view_id.
 */
@Entity(
    tableName = "VIEW",
    indices = [Index(value = ["view_id"], unique = true)]
)
data class VisitorHistoryViewEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long,
    @ColumnInfo(name = "soid")
    val soid: Long,
    @ColumnInfo(name = "view_id")
    val viewId: Long,
    @ColumnInfo(name = "view_name")
    val viewName: String,
    @ColumnInfo(name = "is_selected")
    val isSelected: Boolean
)
