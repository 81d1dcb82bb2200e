/*
 * Gson model for one tag; every field is nullable, so any key missing from the JSON leaves that
 * property null.
 */
package com.zoho.salesiq.data.tags.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TagsResponse(
    @SerializedName("color") val color: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("module") val module: String?,
    @SerializedName("archived") val archived: Boolean?,
    @SerializedName("id") val id: String?,
)
