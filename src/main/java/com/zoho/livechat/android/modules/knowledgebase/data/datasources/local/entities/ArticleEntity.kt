package com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored knowledge-base article. Language, creator, modifier and stats hold JSON, read back
 * into a `Resource` by the flow mapper; the two view times drive the recently viewed lists.
 */
@Keep
@Entity(tableName = "articles")
data class ArticleEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "category_id") val categoryId: String? = null,
    @ColumnInfo(name = "category_name") val categoryName: String? = null,
    @ColumnInfo(name = "title") val title: String? = null,
    @ColumnInfo(name = "department_id") val departmentId: String? = null,
    @ColumnInfo(name = "language") val language: String? = null,
    @ColumnInfo(name = "creator") val creator: String? = null,
    @ColumnInfo(name = "modifier") val modifier: String? = null,
    @ColumnInfo(name = "created_time") val createdTime: Long? = null,
    @ColumnInfo(name = "modified_time") val modifiedTime: Long? = null,
    @ColumnInfo(name = "public_url") val publicUrl: String? = null,
    @ColumnInfo(name = "stats") val stats: String? = null,
    @ColumnInfo(name = "content") val content: String? = null,
    @ColumnInfo(name = "rated_type") val ratedType: String? = null,
    @ColumnInfo(name = "last_viewed_time") val lastViewedTime: Long? = null,
    @ColumnInfo(name = "recently_viewed_time_in_search") val recentlyViewedTimeInSearch: Long? = null
)
