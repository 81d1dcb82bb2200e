/*
 * Room row for one article, keyed by id and grouped by soid. Apart from those two, every column is
 * nullable.
 */
package com.zoho.salesiq.data.articles.datasource.local.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Because id is the primary key, the DAO's REPLACE insert overwrites any existing row with the
 * same id.
 */
@Entity(tableName = "articles")
data class ArticleEntity(
    @PrimaryKey val id: String,
    val soid: Long,
    val appIds: String?,
    val associatedWithAllApps: Boolean?,
    val category: String?,
    val channels: String?,
    val content: String?,
    val createdTime: String?,
    val creator: String?,
    val departmentId: String?,
    val description: String?,
    val enabled: Boolean?,
    val featuringUpTo: String?,
    val modifiedTime: String?,
    val modifier: String?,
    val publishedTime: Long?,
    val published: Boolean?,
    val stats: String?,
    val title: String?
)
