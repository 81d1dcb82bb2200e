package com.zoho.salesiq.domain.visitorhistory.entities

/**
 * An image uploaded for a push notification; callers read its url (serialized as "url").
 */
data class PushAttachment(
    val url: String
)
