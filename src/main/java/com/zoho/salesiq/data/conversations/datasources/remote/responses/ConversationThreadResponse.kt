/*
 * Maps one conversation thread's JSON via Gson; every property is a nullable String, so times stay
 * unparsed text and callers must handle null.
 */
package com.zoho.salesiq.data.conversations.datasources.remote.responses

import com.google.gson.annotations.SerializedName

data class ConversationThreadResponse(
    @SerializedName("attender") val attender: String?,
    @SerializedName("from_time") val fromTime: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("thread_id") val threadId: String?,
    @SerializedName("to_time") val toTime: String?,
    @SerializedName("summary") val summary: String?
)
