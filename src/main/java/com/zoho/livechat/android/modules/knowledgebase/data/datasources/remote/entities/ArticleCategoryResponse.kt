package com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Kept from shrinking. Only id has no default; otherwise counts start at zero, order and modified
 * time at -1, and enabled at false.
 */
@Keep
data class ArticleCategoryResponse(
    val id: String,
    @JsonKey("articles_count")
    val articlesCount: Int = 0,
    @JsonKey("articles_modified_time")
    val articlesModifiedTime: Long = -1L,
    @JsonKey("children_count")
    val childrenCount: Int = 0,
    @JsonKey("department_id")
    val departmentId: String? = null,
    @JsonKey("enabled")
    val enabled: Boolean = false,
    @JsonKey("order")
    val order: Int = -1,
    @JsonKey("parent_category_id")
    val parentCategoryId: String? = null,
    @JsonKey("name_translations")
    val nameTranslations: JsonElement? = null
)
