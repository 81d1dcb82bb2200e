/*
 * Holds one article with its category, creator and modifier users, and usage stats. Only id and
 * soid are required and every other field may be null; publishedTime is a Long, while the other
 * times are strings.
 */
package com.zoho.salesiq.domain.articles.entities

data class Article(

    val id: Long,

    val soid: Long,

    val appIds: String?,

    val associatedWithAllApps: Boolean?,

    val category: Category?,

    val channels: String?,

    val content: String?,

    val createdTime: String?,

    val creator: User?,

    val departmentId: String?,

    val description: String?,

    val enabled: Boolean?,

    val featuringUpTo: String?,

    val modifiedTime: String?,

    val modifier: User?,

    val published: Boolean?,

    val publishedTime: Long?,

    val stats: Stats?,

    val title: String?
)
