package com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * An article as the articles endpoints send it. Only id is always there; language, creator,
 * modifier and stats stay raw JSON, as they are stored so.
 */
@Keep
data class SalesIQArticleResponse(
    @JsonKey("id") val id: String,
    @JsonKey("title") val title: String? = null,
    @JsonKey("category") val category: Category? = null,
    @JsonKey("department_id") val departmentId: String? = null,
    @JsonKey("language") val language: JsonElement? = null,
    @JsonKey("creator") val creator: JsonElement? = null,
    @JsonKey("modifier") val modifier: JsonElement? = null,
    @JsonKey("created_time") val createdTime: Long? = null,
    @JsonKey("modified_time") val modifiedTime: Long? = null,
    @JsonKey("public_url") val publicUrl: String? = null,
    @JsonKey("stats") val stats: JsonElement? = null,
    @JsonKey("content") val content: String? = null
) {
    @Keep
    data class Category(@JsonKey("id") val id: String?, @JsonKey("name") val name: String?)
}
