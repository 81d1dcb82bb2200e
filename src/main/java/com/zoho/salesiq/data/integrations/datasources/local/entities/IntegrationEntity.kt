/*
 * Room table row holding one integration's enabled flag, connected account and translation mode
 * for a soid.
 */
package com.zoho.salesiq.data.integrations.datasources.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index allows only one row per soid and name pair, but SQLite treats null names as
 * distinct, so rows with a null name can repeat.
 */
@Entity(
    tableName = "integrations",
    indices = [Index(value = ["soid", "name"], unique = true)]
)
/**
 * The id defaults to 0 so Room assigns a new key on insert.
 */
data class IntegrationEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Long = 0L,
    @ColumnInfo(name = "soid") val soid: String,
    @ColumnInfo(name = "name") val name: String?,
    @ColumnInfo(name = "enabled") val enabled: Boolean?,
    @ColumnInfo(name = "connected_account") val connectedAccount: String?,
    @ColumnInfo(name = "translation_mode") val translationMode: String?
)
