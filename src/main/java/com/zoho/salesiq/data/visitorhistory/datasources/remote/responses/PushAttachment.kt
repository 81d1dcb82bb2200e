/*
 * Holds the url and image_fkey values of a JSON object, filled in by Gson.
 */
package com.zoho.salesiq.data.visitorhistory.datasources.remote.responses

import com.google.gson.annotations.SerializedName

data class PushAttachment(
    @SerializedName("url")
    val url: String,
    @SerializedName("image_fkey")
    val imageKey: String
)
