/*
 * Room row in the WIDGETS table caching one widget as a string, looked up by its soid, module and
 * entity_id columns rather than by id.
 */
package com.zoho.salesiq.data.widgets.datasources.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "WIDGETS")
data class WidgetEntity(
    @PrimaryKey val id: Long,
    @ColumnInfo(name = "soid") val soid: Long,
    @ColumnInfo(name = "module") val module: String,
    @ColumnInfo(name = "entity_id") val entityId: Long,
    @ColumnInfo(name = "widget") val widget: String
)
