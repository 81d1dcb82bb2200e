package com.zoho.livechat.android.modules.knowledgebase.ui.entities

import androidx.annotation.Keep

/**
 * A knowledge-base category as the host app's listeners get it.
 */
@Keep
data class ResourceCategory(
    val id: String,
    val name: String?,
    val departmentId: String?,
    val parentCategoryId: String?,
    val articlesCount: Int,
    val childrenCount: Int
)
