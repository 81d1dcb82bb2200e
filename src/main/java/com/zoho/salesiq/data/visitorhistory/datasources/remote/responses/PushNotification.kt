package com.zoho.salesiq.data.visitorhistory.datasources.remote.responses

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * The sender arrives as a nested object whose id is a number.
 */
data class PushNotification(
    @JsonKey("sender")
    val sender: Sender,
    @JsonKey("time_uuid")
    val timeUuid: String,
    @JsonKey("time")
    val time: Long,
) {
    data class Sender(
        @JsonKey("name")
        val name: String,
        @JsonKey("id")
        val id: Long
    )
}
