/*
 * Room entity for the conversations_visitor_info table, holding the contact fields and detail
 * columns for one visitor in one conversation. Each detail column is stored as a single nullable
 * text value, and the entity does not parse or check their contents.
 */
package com.zoho.salesiq.data.conversations.datasources.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite primary key on soid and conversation_id allows only one row per pair, so both must
 * be non-null Longs; a second insert for the same pair conflicts with the existing row.
 */
@Entity(tableName = "conversations_visitor_info", primaryKeys = ["soid", "conversation_id"])
data class ConversationVisitorInfoEntity(
    @ColumnInfo(name = "soid") val soid: Long,
    @ColumnInfo(name = "conversation_id") val conversationId: Long,
    @ColumnInfo(name = "name") val name: String?,
    @ColumnInfo(name = "first_name") val firstName: String?,
    @ColumnInfo(name = "last_name") val lastName: String?,
    @ColumnInfo(name = "salutation") val salutation: String?,
    @ColumnInfo(name = "phone") val phone: String?,
    @ColumnInfo(name = "email") val email: String?,
    @ColumnInfo(name = "application_permissions") val applicationPermissions: String?,
    @ColumnInfo(name = "device_permissions") val devicePermissions: String?,
    @ColumnInfo(name = "location_details") val locationDetails: String?,
    @ColumnInfo(name = "browser_details") val browserDetails: String?,
    @ColumnInfo(name = "system_details") val systemDetails: String?,
    @ColumnInfo(name = "time") val time: String?,
    @ColumnInfo(name = "app_details") val appDetails: String?,
    @ColumnInfo(name = "conversation_details") val conversationDetails: String?,
    @ColumnInfo(name = "tracking_details") val trackingDetails: String?,
    @ColumnInfo(name = "integration_details") val integrationDetails: String?
)
