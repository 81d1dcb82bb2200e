/*
 * Turns stored Room rows into domain Article objects. Plain columns are copied across and the id
 * is widened to Long. The category, creator, modifier and stats columns hold JSON text, and the
 * supplied Gson parses them back into their domain types.
 */
package com.zoho.salesiq.data.articles.mapper

import com.google.gson.Gson
import com.zoho.salesiq.data.articles.datasource.local.entities.ArticleEntity
import com.zoho.salesiq.domain.articles.entities.Article
import com.zoho.salesiq.domain.articles.entities.Category
import com.zoho.salesiq.domain.articles.entities.Stats
import com.zoho.salesiq.domain.articles.entities.User

fun List<ArticleEntity>.toDomainEntity(gson: Gson): List<Article> {
    return map {
        it.toDomainEntity(gson)
    }
}

fun ArticleEntity.toDomainEntity(gson: Gson): Article {
    return Article(
        id = id.toLong(),
        soid = soid,
        appIds = appIds,
        associatedWithAllApps = associatedWithAllApps,
        category = if (category != null) gson.fromJson(category, Category::class.java) else null,
        channels = channels,
        content = content,
        createdTime = createdTime,
        creator = if (creator != null) gson.fromJson(creator, User::class.java) else null,
        departmentId = departmentId,
        description = description,
        enabled = enabled,
        featuringUpTo = featuringUpTo,
        modifiedTime = modifiedTime,
        modifier = if (modifier != null) gson.fromJson(modifier, User::class.java) else null,
        published = published,
        stats = if (stats != null) gson.fromJson(stats, Stats::class.java) else null,
        title = title,
        publishedTime = publishedTime,
    )
}
