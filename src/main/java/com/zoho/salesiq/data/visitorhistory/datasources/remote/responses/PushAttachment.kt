package com.zoho.salesiq.data.visitorhistory.datasources.remote.responses

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * imageKey is read from the JSON key "image_fkey", not "imageKey".
 */
data class PushAttachment(
    @JsonKey("url")
    val url: String,
    @JsonKey("image_fkey")
    val imageKey: String
)
