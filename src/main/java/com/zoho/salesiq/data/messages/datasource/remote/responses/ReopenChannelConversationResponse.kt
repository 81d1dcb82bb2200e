package com.zoho.salesiq.data.messages.datasource.remote.responses

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every field is nullable, so callers must handle a missing allowed flag, mode list or reason.
 */
data class ReopenChannelConversationResponse(
    @JsonKey("channel")
    val channel: String?,
    @JsonKey("allowed")
    val allowed: Boolean?,
    @JsonKey("mode")
    val mode: List<String>?,
    @JsonKey("reason")
    val reason: Reason?
) {
    data class Reason(
        @JsonKey("description")
        val description: String?,
        @JsonKey("code")
        val code: Int?
    )
}
