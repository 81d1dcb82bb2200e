package com.zoho.salesiq.data.resources.datasources.remote.responses

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * categories stays raw JSON here, while the stored entity keeps categories as one String.
 */
data class CannedReplyResponse(
    @JsonKey("id") val id: Long,
    @JsonKey("usage_count") val usageCount: Long,
    @JsonKey("department_id") val departmentId: Long,
    @JsonKey("content") val message: String,
    @JsonKey("categories") val categories: List<JsonElement>,
    val enabled: Boolean,
)
