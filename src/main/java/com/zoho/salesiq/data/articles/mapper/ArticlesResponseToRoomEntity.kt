/*
 * Converts article API responses into Room entities for local storage. Gson serializes nested
 * objects and lists to JSON strings so each fits a single column. Each row's soid comes from the
 * given portal, which ties the cached articles to that portal.
 */
package com.zoho.salesiq.data.articles.mapper

import com.google.gson.Gson
import com.zoho.salesiq.data.articles.datasource.local.entities.ArticleEntity
import com.zoho.salesiq.data.articles.datasource.remote.responses.ArticlesResponse
import com.zoho.salesiq.domain.common.entities.Portal

fun List<ArticlesResponse>.toRoomEntity(
    portal: Portal,
    gson: Gson,
): List<ArticleEntity> {

    return map {
        it.toRoomEntity(portal, gson)
    }
}

fun ArticlesResponse.toRoomEntity(
    portal: Portal,
    gson: Gson,
): ArticleEntity {
    return ArticleEntity(
        id = id,
        soid = portal.soid,
        appIds = gson.toJson(appIds),
        associatedWithAllApps = associatedWithAllApps,
        category = gson.toJson(category),
        channels = gson.toJson(channels),
        content = content,
        createdTime = createdTime,
        creator = gson.toJson(creator),
        departmentId = departmentId,
        description = description,
        enabled = enabled,
        featuringUpTo = featuringUpTo,
        modifiedTime = modifiedTime,
        modifier = gson.toJson(modifier),
        published = published,
        stats = gson.toJson(stats),
        title = title,
        publishedTime = publishedTime,
    )
}
