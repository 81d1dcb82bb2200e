/*
 * Models a Gson-mapped reply on whether a channel conversation may be reopened, with its allowed
 * modes and a coded reason.
 */
package com.zoho.salesiq.data.messages.datasource.remote.responses

import com.google.gson.annotations.SerializedName

data class ReopenChannelConversationResponse(
    @SerializedName("channel")
    val channel: String?,
    @SerializedName("allowed")
    val allowed: Boolean?,
    @SerializedName("mode")
    val mode: List<String>?,
    @SerializedName("reason")
    val reason: Reason?
) {
    /**
     * Every field is nullable, so any key missing from the JSON simply leaves null.
     */
    data class Reason(
        @SerializedName("description")
        val description: String?,
        @SerializedName("code")
        val code: Int?
    )
}
