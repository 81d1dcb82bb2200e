/*
 * Holds a widget's id, name, optional image key and logo URL, filled by Gson from the named JSON
 * fields; Keep stops code shrinking from renaming them.
 */
package com.zoho.salesiq.domain.widgets.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WidgetMeta(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("image_key") val imageKey: String?,
    @SerializedName("logo_url") val logoUrl: String?
)
