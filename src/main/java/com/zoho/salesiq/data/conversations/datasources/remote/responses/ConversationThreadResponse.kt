package com.zoho.salesiq.data.conversations.datasources.remote.responses

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every field may be null, including threadId. Both times stay unparsed strings.
 */
data class ConversationThreadResponse(
    @JsonKey("attender") val attender: String?,
    @JsonKey("from_time") val fromTime: String?,
    @JsonKey("status") val status: String?,
    @JsonKey("thread_id") val threadId: String?,
    @JsonKey("to_time") val toTime: String?,
    @JsonKey("summary") val summary: String?
)
