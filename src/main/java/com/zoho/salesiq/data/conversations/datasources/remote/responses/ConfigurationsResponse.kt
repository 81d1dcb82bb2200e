/*
 * Describes configuration JSON for Gson: each @SerializedName key, not the Kotlin property name,
 * decides which JSON field fills a property, and the nested Rtcp type holds the flags found under
 * the rtcp key.
 */
package com.zoho.salesiq.data.conversations.datasources.remote.responses

import com.google.gson.annotations.SerializedName

data class ConfigurationsResponse(
    @SerializedName("read_recipient_enabled") val isReadReceiptsEnabled: Boolean,
    @SerializedName("message_operations_enabled") val isMessageOperationsEnabled: Boolean,
    @SerializedName("article_css_url") val articlesCssUrl: String?,
    @SerializedName("articles_enabled") val isArticlesEnables: Boolean?,
    @SerializedName("faqs_enabled") val isFaqsEnabled: Boolean?,
    @SerializedName("rtcp") val rtcp: Rtcp?,
    @SerializedName("reports") val isReportsEnabled: Boolean?
) {
    /**
     * Declared nullable on the parent, so a response without an rtcp object leaves that property
     * null.
     */
    data class Rtcp(
        @SerializedName("monitor") val monitor: Boolean,
        @SerializedName("transfer") val transfer: Boolean,
        @SerializedName("normal_call") val normalCall: Boolean,
        @SerializedName("direct_call") val directCall: Boolean,
    )
}
