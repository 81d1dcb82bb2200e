package com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * An article as the articles endpoints send it. Only id is always there; language, creator,
 * modifier and stats stay raw JSON, as they are stored so.
 */
@Keep
data class SalesIQArticleResponse(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String? = null,
    @SerializedName("category") val category: Category? = null,
    @SerializedName("department_id") val departmentId: String? = null,
    @SerializedName("language") val language: JsonElement? = null,
    @SerializedName("creator") val creator: JsonElement? = null,
    @SerializedName("modifier") val modifier: JsonElement? = null,
    @SerializedName("created_time") val createdTime: Long? = null,
    @SerializedName("modified_time") val modifiedTime: Long? = null,
    @SerializedName("public_url") val publicUrl: String? = null,
    @SerializedName("stats") val stats: JsonElement? = null,
    @SerializedName("content") val content: String? = null
) {
    @Keep
    data class Category(@SerializedName("id") val id: String?, @SerializedName("name") val name: String?)
}
