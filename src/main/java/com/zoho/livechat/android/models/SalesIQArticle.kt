package com.zoho.livechat.android.models

import androidx.annotation.Keep

/**
 * An article in the form of the library's older article calls.
 */
@Keep
data class SalesIQArticle(
    val id: String,
    val title: String?,
    val content: String?,
    val departmentId: String?,
    val categoryId: String?,
    val categoryName: String?,
    val viewCount: Int,
    val likeCount: Int,
    val dislikeCount: Int,
    val createdTime: Long?,
    val modifiedTime: Long?
)
