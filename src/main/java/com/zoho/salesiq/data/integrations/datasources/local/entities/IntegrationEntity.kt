package com.zoho.salesiq.data.integrations.datasources.local.entities

/**
 * Only soid is required; id defaults to 0 and other fields may be null.
 */
data class IntegrationEntity(
    val id: Long = 0L,
    val soid: String,
    val name: String?,
    val enabled: Boolean?,
    val connectedAccount: String?,
    val translationMode: String?
)
