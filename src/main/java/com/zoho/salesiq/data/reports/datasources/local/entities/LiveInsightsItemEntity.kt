package com.zoho.salesiq.data.reports.datasources.local.entities

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting a ReportsEntity row also deletes its items, and inserting an item whose reportId
 * has no parent row fails. The reportId index keeps those parent-side checks from scanning the
 * whole table.
 */
@Entity(
    tableName = "live_insights_by_soid",
    foreignKeys = [
        ForeignKey(
            entity = ReportsEntity::class,
            parentColumns = ["id"],
            childColumns = ["reportId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [
        Index("reportId"),
        Index("soid"),
        Index("itemType")
    ]
)
/**
 * Leaving id at 0 lets Room assign a new key on insert. Fields not supplied for a row stay null.
 */
data class LiveInsightsItemEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val reportId: Int, // Foreign key to ReportsEntity
    val soid: Long,

    val itemType: String,
    // Visitor info
    val visitorName: String? = null,
    val visitorEmail: String? = null,
    val timeSpent: Long? = null,

    // Chat info
    val chatOwnerName: String? = null,
    val chatOwnerImgUrl: String? = null,
    val isBot: Boolean? = null,
    val departmentName: String? = null,
    val chatId: Long? = null,
    val departmentImgUrl: String? = null,
    val referenceId: String? = null,
    val operatorId: String? = null,
    val operatorName: String? = null,
    val operatorImgUrl: String? = null,
    val status: String? = null,

    // Group activity info
    val totalChats: Long? = null,
    val closedChats: Long? = null,

    val rating: String? = null,
    val duration: Long? = null,
    val visitorImgUrl: String? = null,
    val feedBack: String? = null
)
