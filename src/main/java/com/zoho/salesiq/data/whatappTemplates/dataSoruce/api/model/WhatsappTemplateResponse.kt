/*
 * Gson model for one WhatsApp template listing: a list of templates, a has_more flag and a
 * sync_time value. Each template nests a Category enum, a Components block (buttons, footer,
 * header) and a list of message placeholders, so one fromJson call fills the whole tree.
 */
package com.zoho.salesiq.data.whatappTemplates.dataSoruce.api.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must handle any key the payload leaves out. Wire names come
 * from the SerializedName annotations, so Kotlin properties can be renamed without changing the JSON
 * keys.
 */
data class WhatsappTemplateResponse(
    @field:SerializedName("templates") val templates: List<Templates>?,
    @field:SerializedName("has_more")  val hasMore :Boolean?,
    @field:SerializedName("sync_time")  val syncTime :Long?
    ) {

    /**
     * The Kotlin property enable reads the JSON key enabled, and status stays a plain string, so
     * any status value is accepted unchanged.
     */
    data class Templates(
        @field:SerializedName("id") val id: Long?,
        @field:SerializedName("message") val message: String?,
        @field:SerializedName("title") val title: String?,
        @field:SerializedName("category") val category: Category?,
        @field:SerializedName("enabled") val enable: Boolean?,
        @field:SerializedName("status") val status: String?,
        @field:SerializedName("components") val components: Components?,
        @field:SerializedName("message_placeholders") val messagePlaceholders: List<String>?,
    )

    enum class Category {
        /**
         * Gson matches the primary value or either alternate, so "utility", "Utility" and
         * "UTILITY" all map here; any other spelling or unknown category deserializes to null.
         */
        @SerializedName(value = "marketing", alternate = ["Marketing", "MARKETING"])
        Marketing,
        @SerializedName(value = "utility", alternate = ["Utility", "UTILITY"])
        Utility
    }

    /**
     * Buttons, footer and header are each optional, so a template may carry any subset of them.
     */
    data class Components(
        @field:SerializedName("buttons") val buttons: List<Button>?,
        @field:SerializedName("footer") val footer: Footer?,
        @field:SerializedName("header") val header: Header?,
    )

    data class Button(
        @field:SerializedName("type") val type: String?,
        @field:SerializedName("message") val message: String?,
        @field:SerializedName("action") val action: String?,
    )

    data class Footer(
        @field:SerializedName("type") val type: String?,
        @field:SerializedName("message") val message: String?,

        )

    /**
     * Header id and size are typed as String, unlike the Long template id.
     */
    data class Header(
        @field:SerializedName("attachment_name") val attachmentName: String?,
        @field:SerializedName("attachment_type") val attachmentType: String?,
        @field:SerializedName("url") val url: String?,
        @field:SerializedName("size") val size: String?,
        @field:SerializedName("type") val type: String?,
        @field:SerializedName("message") val message: String?,
        @field:SerializedName("id") val id: String?,
        @field:SerializedName("api") val api: String?,
    )
}
