/*
 * Maps a conversation-count response through Gson into two groups of integer counters, one by
 * state and one by status. @Keep keeps the classes from being stripped or renamed by shrinking.
 */
package com.zoho.salesiq.data.conversations.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ConversationsCount(
    @SerializedName("state") val state: State,
    @SerializedName("status") val status: Status
) {
    /**
     * Holds one counter for each of the four state keys.
     */
    @Keep
    data class State(
        @SerializedName("waiting") val waiting: Int,
        @SerializedName("connected") val connected: Int,
        @SerializedName("missed") val missed: Int,
        @SerializedName("end") val end: Int
    )

    @Keep
    data class Status(
        @SerializedName("open") val open: Int,
        @SerializedName("closed") val closed: Int
    )
}
