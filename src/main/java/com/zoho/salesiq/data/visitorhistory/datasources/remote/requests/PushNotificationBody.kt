package com.zoho.salesiq.data.visitorhistory.datasources.remote.requests

import com.google.gson.annotations.SerializedName

/**
 * The JSON field names come from each SerializedName, such as target_link, not from the Kotlin property
 * names.
 */
data class PushNotificationBody(
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("target_link")
    val targetLink: String?,
    @SerializedName("image_uri")
    val imageUri: String?
)
