/*
 * Converts API FaqResponse objects into FaqEntity rows for local storage, stamping each with the
 * soid of the given Portal and serialising category, owner, questions, stats and modifier to JSON
 * strings with Gson. The list version maps element by element, in order.
 */
package com.zoho.salesiq.data.faqs.mapper

import com.google.gson.Gson
import com.zoho.salesiq.data.faqs.datasource.local.entities.FaqEntity
import com.zoho.salesiq.data.faqs.datasource.remote.responses.FaqResponse
import com.zoho.salesiq.domain.common.entities.Portal

/**
 * Converting FaqResponse -- FaqEntity
 */
fun List<FaqResponse>.toRoomEntity(portal: Portal, gson: Gson): List<FaqEntity> {
    return map { it.toRoomEntity(portal, gson) }
}

fun FaqResponse.toRoomEntity(portal: Portal, gson: Gson): FaqEntity {
    // Article is always stored as null here, and a null nested object is written as the JSON text
    // "null" rather than a null column; the domain mapper's Gson parse of that text yields null
    // again.
    return FaqEntity(
        id = id,
        soid = portal.soid,
        answer = answer,
        article = null,
        category = gson.toJson(category),
        createdTime = createdTime,
        departmentId = departmentId,
        draftedAnswer = draftedAnswer,
        defaultQuestion = defaultQuestion,
        enabled = enabled,
        lastModifiedTime = lastModifiedTime,
        owner = gson.toJson(owner),
        ownerId = ownerId,
        published = published,
        publishedTime = publishedTime,
        questions = gson.toJson(questions),
        stats = gson.toJson(stats),
        type = type,
        version = version,
        modifier = gson.toJson(modifier),
    )
}
