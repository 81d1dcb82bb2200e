package com.zoho.salesiq.domain.widgets.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class WidgetMeta(
    @JsonKey("id") val id: String,
    @JsonKey("name") val name: String,
    @JsonKey("image_key") val imageKey: String?,
    @JsonKey("logo_url") val logoUrl: String?
)
