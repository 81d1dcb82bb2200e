/*
 * Room row for one WhatsApp template, keyed by id and grouped by soid and appID. components and
 * messagePlaceholders are held as plain strings, and a null recentTime marks a template that
 * hasRecentTemplate does not count.
 */
package com.zoho.salesiq.data.whatappTemplates.dataSoruce.local

@androidx.room.Entity
data class WhatsappTemplateEntity(
    @androidx.room.PrimaryKey val id: Long?,
    @androidx.room.ColumnInfo(name = "soid") val soid: Long?,
    @androidx.room.ColumnInfo(name = "appID") val appID: Long?,
    @androidx.room.ColumnInfo(name = "message") val message: String?,
    @androidx.room.ColumnInfo(name = "title") val title: String?,
    @androidx.room.ColumnInfo(name = "category") val category: String?,
    @androidx.room.ColumnInfo(name = "components") val components: String?,
    @androidx.room.ColumnInfo(name = "messagePlaceholders") val messagePlaceholders: String?,
    @androidx.room.ColumnInfo(name = "recentTime") val recentTime: Long?,
)
