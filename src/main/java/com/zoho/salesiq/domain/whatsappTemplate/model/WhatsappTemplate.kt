/*
 * Holds a list of message templates together with a hasMore flag and a sync time. Each template
 * may carry a category, placeholder strings and optional button, footer and header components.
 * Every field of the nested data classes except Template.id is nullable.
 */
package com.zoho.salesiq.domain.whatsappTemplate.model

import com.zoho.salesiq.R

data class WhatsappTemplate(
    val templates : List<Template>,
    val hasMore : Boolean,
    val syncTime : Long
) {
    data class Template (
        val id : Long,
        val message : String?,
        val title : String?,
        val category : Category?,
        val components : Components?,
        val messagePlaceholders : List<String>?,
    )

    /**
     * Each category stores a drawable resource id as its icon. All, Recent and Utility share the
     * bell drawable, while Marketing uses its own.
     */
    enum class Category(val icon : Int) {
        All(R.drawable.ic_bell_notification),
        Recent(R.drawable.ic_bell_notification),
        Marketing(R.drawable.ic_marketing),
        Utility(R.drawable.ic_bell_notification),
    }

    data class Components (
        val buttons : List<Button>?,
        val footer : Footer?,
        val header : Header?
    )

    data class Button (
        val type: String?,
        val message: String?,
        val action: String?
    )

    data class Footer (
        val type : String?,
        val message : String?
    )

    /**
     * Every header field is an optional string, size included, so callers must parse any numeric
     * value themselves.
     */
    data class Header (
        val attachmentName : String?,
        val attachmentType : String?,
        val url : String?,
        val size : String?,
        val type : String?,
        val message : String?,
        val id : String?,
        val api : String?
    )
}
