package com.zoho.salesiq.data.conversations.datasources.local.entities

/**
 * soid and conversationId are required; all other fields may be null and are kept as plain
 * strings, with no parsing or checking here.
 */
data class ConversationVisitorInfoEntity(
    val soid: Long,
    val conversationId: Long,
    val name: String?,
    val firstName: String?,
    val lastName: String?,
    val salutation: String?,
    val phone: String?,
    val email: String?,
    val applicationPermissions: String?,
    val devicePermissions: String?,
    val locationDetails: String?,
    val browserDetails: String?,
    val systemDetails: String?,
    val time: String?,
    val appDetails: String?,
    val conversationDetails: String?,
    val trackingDetails: String?,
    val integrationDetails: String?
)
