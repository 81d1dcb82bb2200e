package com.zoho.salesiq.data.widgets.datasources.remote.responses

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class WidgetMeta(
    @JsonKey("id") val id: String,
    @JsonKey("name") val name: String,
    @JsonKey("image_key") val imageKey: String?,
    @JsonKey("logo_url") val logoUrl: String?

)
