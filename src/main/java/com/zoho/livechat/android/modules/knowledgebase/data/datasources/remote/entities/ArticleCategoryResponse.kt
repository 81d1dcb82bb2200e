/*
 * Describes one knowledge-base category parsed by Gson from snake_case JSON keys. Name
 * translations stay a raw JsonElement for later reading.
 */
package com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

@Keep
data class ArticleCategoryResponse(
    val id: String,
    @SerializedName("articles_count")
    val articlesCount: Int = 0,
    @SerializedName("articles_modified_time")
    val articlesModifiedTime: Long = -1L,
    @SerializedName("children_count")
    val childrenCount: Int = 0,
    @SerializedName("department_id")
    val departmentId: String? = null,
    @SerializedName("enabled")
    val enabled: Boolean = false,
    @SerializedName("order")
    val order: Int = -1,
    @SerializedName("parent_category_id")
    val parentCategoryId: String? = null,
    @SerializedName("name_translations")
    val nameTranslations: JsonElement? = null
)
