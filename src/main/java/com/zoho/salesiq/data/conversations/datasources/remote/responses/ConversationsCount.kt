package com.zoho.salesiq.data.conversations.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class ConversationsCount(
    @JsonKey("state") val state: State,
    @JsonKey("status") val status: Status
) {
    @Keep
    data class State(
        @JsonKey("waiting") val waiting: Int,
        @JsonKey("connected") val connected: Int,
        @JsonKey("missed") val missed: Int,
        @JsonKey("end") val end: Int
    )

    @Keep
    data class Status(
        @JsonKey("open") val open: Int,
        @JsonKey("closed") val closed: Int
    )
}
