/*
 * Carries a reply's action, data key and sender identity; no field is nullable.
 */
package com.zoho.salesiq.domain.visitorhistory.entities

data class ReplyVisitor(
    val action: String,
    val dataKey: String,
    val senderId: Long,
    val senderName: String
)
