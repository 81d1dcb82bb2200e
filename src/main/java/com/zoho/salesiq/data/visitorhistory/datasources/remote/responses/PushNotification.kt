/*
 * Maps a JSON object holding a sender, a time_uuid and a numeric time into fields that Gson fills
 * in. The sender is a nested object with its own name and numeric id.
 */
package com.zoho.salesiq.data.visitorhistory.datasources.remote.responses

import com.google.gson.annotations.SerializedName

data class PushNotification(
    @SerializedName("sender")
    val sender: Sender,
    @SerializedName("time_uuid")
    val timeUuid: String,
    @SerializedName("time")
    val time: Long,
) {
    data class Sender(
        @SerializedName("name")
        val name: String,
        @SerializedName("id")
        val id: Long
    )
}
