/*
 * Gson model of one canned reply from the server that maps snake_case JSON keys to fields. The
 * enabled field is read under its own name, and categories stay raw JSON elements.
 */
package com.zoho.salesiq.data.resources.datasources.remote.responses

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class CannedReplyResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("usage_count") val usageCount: Long,
    @SerializedName("department_id") val departmentId: Long,
    @SerializedName("content") val message: String,
    @SerializedName("categories") val categories: List<JsonElement>,
    val enabled: Boolean,
)
