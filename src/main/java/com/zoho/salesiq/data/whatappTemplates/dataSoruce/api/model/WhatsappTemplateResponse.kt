package com.zoho.salesiq.data.whatappTemplates.dataSoruce.api.model

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every field is nullable, so callers must handle any key the payload leaves out. Wire names come
 * from the JsonKey annotations, so Kotlin properties can be renamed without changing the JSON
 * keys.
 */
data class WhatsappTemplateResponse(
    @field:JsonKey("templates") val templates: List<Templates>?,
    @field:JsonKey("has_more")  val hasMore :Boolean?,
    @field:JsonKey("sync_time")  val syncTime :Long?
    ) {

    /**
     * The property enable maps to the key "enabled". The id here is a Long, while Header.id is a
     * String.
     */
    data class Templates(
        @field:JsonKey("id") val id: Long?,
        @field:JsonKey("message") val message: String?,
        @field:JsonKey("title") val title: String?,
        @field:JsonKey("category") val category: Category?,
        @field:JsonKey("enabled") val enable: Boolean?,
        @field:JsonKey("status") val status: String?,
        @field:JsonKey("components") val components: Components?,
        @field:JsonKey("message_placeholders") val messagePlaceholders: List<String>?,
    )

    enum class Category {
        /**
         * The lower-case spelling is the main key. The capitalised and upper-case forms are listed
         * as alternates for this constant.
         */
        @JsonKey(value = "marketing", alternate = ["Marketing", "MARKETING"])
        Marketing,
        @JsonKey(value = "utility", alternate = ["Utility", "UTILITY"])
        Utility
    }

    data class Components(
        @field:JsonKey("buttons") val buttons: List<Button>?,
        @field:JsonKey("footer") val footer: Footer?,
        @field:JsonKey("header") val header: Header?,
    )

    data class Button(
        @field:JsonKey("type") val type: String?,
        @field:JsonKey("message") val message: String?,
        @field:JsonKey("action") val action: String?,
    )

    data class Footer(
        @field:JsonKey("type") val type: String?,
        @field:JsonKey("message") val message: String?,

        )

    /**
     * The size field is kept as a String, not a number.
     */
    data class Header(
        @field:JsonKey("attachment_name") val attachmentName: String?,
        @field:JsonKey("attachment_type") val attachmentType: String?,
        @field:JsonKey("url") val url: String?,
        @field:JsonKey("size") val size: String?,
        @field:JsonKey("type") val type: String?,
        @field:JsonKey("message") val message: String?,
        @field:JsonKey("id") val id: String?,
        @field:JsonKey("api") val api: String?,
    )
}
