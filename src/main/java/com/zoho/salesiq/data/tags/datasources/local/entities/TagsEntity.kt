/*
 * Room row for the tags table, keyed by a caller-supplied id; all columns except id and soid may
 * be null.
 */
package com.zoho.salesiq.data.tags.datasources.local.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tags")
data class TagsEntity(
    @PrimaryKey(autoGenerate = false) val id: Long,
    val name: String?,
    val soid: Long,
    val module: String?,
    val color: String?,
    val archived: Boolean?,
    val tagId: String?
)
