/*
 * Holds feature switches that Gson reads from JSON, with each SerializedName key mapping a JSON
 * field onto a property. The nullable properties may be null.
 */
package com.zoho.salesiq.domain.conversations.entities

import com.google.gson.annotations.SerializedName

data class Configurations(
    @field:SerializedName("read_recipient_enabled") val isReadReceiptsEnabled: Boolean,
    @field:SerializedName("message_operations_enabled") val isMessageOperationsEnabled: Boolean,
    @field:SerializedName("article_css_url") val articleCssUrl: String?,
    @field:SerializedName("articles_enabled") val isArticlesEnabled: Boolean?,
    @field:SerializedName("faqs_enabled") val isFaqsEnabled: Boolean?,
    @field:SerializedName("rtcp") val rtcp: Rtcp?,
    @field:SerializedName("reports") val isReportsEnabled: Boolean?
) {
    /**
     * Rtcp has no SerializedName annotations, so Gson matches its JSON keys to the property names
     * exactly, such as normalCall.
     */
    data class Rtcp(
        val monitor: Boolean,
        val transfer: Boolean,
        val normalCall: Boolean,
        val directCall: Boolean,
    )
}
