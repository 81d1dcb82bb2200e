package com.zoho.salesiq.data.widgets.datasources.remote.responses

import androidx.annotation.Keep

import com.google.gson.JsonElement

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every field is nullable, so any key may be absent from the response.
 */
@Keep
data class Widget(
    @JsonKey("details") val details: JsonElement?,
    @JsonKey("response_id") val responseId: String?,
    @JsonKey("status") val status: String?,
    @JsonKey("widget") val widget: WidgetMeta?,
    @JsonKey("error") val error: JsonElement?
)
