package com.zoho.salesiq.data.tags.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every field is nullable, so a tag may arrive without an id.
 */
@Keep
data class TagsResponse(
    @JsonKey("color") val color: String?,
    @JsonKey("name") val name: String?,
    @JsonKey("module") val module: String?,
    @JsonKey("archived") val archived: Boolean?,
    @JsonKey("id") val id: String?,
)
