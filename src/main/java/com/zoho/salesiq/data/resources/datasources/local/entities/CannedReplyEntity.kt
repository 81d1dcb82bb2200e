/*
 * Room row for one canned reply. It is keyed by id plus departmentId, so the same reply id can be
 * stored once per department.
 */
package com.zoho.salesiq.data.resources.datasources.local.entities

import androidx.room.Entity

@Entity(tableName = "canned_replies", primaryKeys = ["id", "departmentId"])
data class CannedReplyEntity(
    val soid: Long,
    val id: Long,
    val usageCount: Long,
    val departmentId: Long,
    val message: String,
    val categories: String,
    val enabled: Boolean,
)
