/*
 * Gson-mapped WhatsApp template holding an id and optional placeholder values.
 */
package com.zoho.salesiq.presentation.messages.utils

data class WhatsappTemplate(
    val id: Long? = null,
    val placeholderValues: Map<String, String>? = null
)
