package com.zoho.salesiq.domain.conversations.entities

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * JSON keys differ from property names: isReadReceiptsEnabled reads read_recipient_enabled, and
 * isReportsEnabled reads reports. Only the first two fields are non-null.
 */
data class Configurations(
    @field:JsonKey("read_recipient_enabled") val isReadReceiptsEnabled: Boolean,
    @field:JsonKey("message_operations_enabled") val isMessageOperationsEnabled: Boolean,
    @field:JsonKey("article_css_url") val articleCssUrl: String?,
    @field:JsonKey("articles_enabled") val isArticlesEnabled: Boolean?,
    @field:JsonKey("faqs_enabled") val isFaqsEnabled: Boolean?,
    @field:JsonKey("rtcp") val rtcp: Rtcp?,
    @field:JsonKey("reports") val isReportsEnabled: Boolean?
) {
    data class Rtcp(
        val monitor: Boolean,
        val transfer: Boolean,
        val normalCall: Boolean,
        val directCall: Boolean,
    )
}
