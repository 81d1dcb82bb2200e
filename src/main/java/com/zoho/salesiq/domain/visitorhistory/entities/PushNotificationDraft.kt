/*
 * Pairs a draft notification text with its visitor id; both may be null.
 */
package com.zoho.salesiq.domain.visitorhistory.entities

data class PushNotificationDraft(
    val pushNotificationDraft: String?,
    val visitorId: Long?
)
