package com.zoho.salesiq.data.conversations.datasources.remote.responses

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Only the read-receipt and message-operation flags are non-nullable. Every other field may be
 * null, so callers must treat null as unknown.
 */
data class ConfigurationsResponse(
    @JsonKey("read_recipient_enabled") val isReadReceiptsEnabled: Boolean,
    @JsonKey("message_operations_enabled") val isMessageOperationsEnabled: Boolean,
    @JsonKey("article_css_url") val articlesCssUrl: String?,
    @JsonKey("articles_enabled") val isArticlesEnables: Boolean?,
    @JsonKey("faqs_enabled") val isFaqsEnabled: Boolean?,
    @JsonKey("rtcp") val rtcp: Rtcp?,
    @JsonKey("reports") val isReportsEnabled: Boolean?
) {
    /**
     * The rtcp object itself may be absent, but when present all four flags are required.
     */
    data class Rtcp(
        @JsonKey("monitor") val monitor: Boolean,
        @JsonKey("transfer") val transfer: Boolean,
        @JsonKey("normal_call") val normalCall: Boolean,
        @JsonKey("direct_call") val directCall: Boolean,
    )
}
