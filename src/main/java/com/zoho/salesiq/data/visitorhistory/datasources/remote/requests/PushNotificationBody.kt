package com.zoho.salesiq.data.visitorhistory.datasources.remote.requests

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * The JSON field names come from each JsonKey, such as target_link, not from the Kotlin property
 * names.
 */
data class PushNotificationBody(
    @JsonKey("uuid")
    val uuid: String,
    @JsonKey("title")
    val title: String,
    @JsonKey("message")
    val message: String,
    @JsonKey("target_link")
    val targetLink: String?,
    @JsonKey("image_uri")
    val imageUri: String?
)
