/*
 * Gson model of one widget response; every field is nullable, and details and error stay raw
 * JsonElement trees so any JSON shape parses.
 */
package com.zoho.salesiq.data.widgets.datasources.remote.responses

import androidx.annotation.Keep

import com.google.gson.JsonElement

import com.google.gson.annotations.SerializedName

@Keep
data class Widget(
    @SerializedName("details") val details: JsonElement?,
    @SerializedName("response_id") val responseId: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("widget") val widget: WidgetMeta?,
    @SerializedName("error") val error: JsonElement?
)
