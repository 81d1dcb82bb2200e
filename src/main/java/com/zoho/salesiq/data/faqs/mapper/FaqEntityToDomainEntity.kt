/*
 * Turns stored FaqEntity rows into domain Faq objects, decoding the category, owner, stats and
 * modifier columns, which hold JSON text, into Category, User and Stats with the supplied Gson.
 * The list version maps each row through the single-row version and keeps their order.
 */
package com.zoho.salesiq.data.faqs.mapper

import com.google.gson.Gson
import com.zoho.salesiq.data.faqs.datasource.local.entities.FaqEntity
import com.zoho.salesiq.domain.articles.entities.Category
import com.zoho.salesiq.domain.articles.entities.Stats
import com.zoho.salesiq.domain.articles.entities.User
import com.zoho.salesiq.domain.faqs.entities.Faq

/**
 * Converting FaqEntity -- Faq
 */
fun List<FaqEntity>.toDomainEntity(gson: Gson): List<Faq> {
    return map { it.toDomainEntity(gson) }
}

fun FaqEntity.toDomainEntity(gson: Gson): Faq {
    // A null column stays null and is never parsed; every other field, including questions and
    // article, is copied unchanged, so its stored form must already match the type Faq expects.
    return Faq(
        id = id,
        soid = soid,
        answer = answer,
        article = article,
        category = category?.let { gson.fromJson(it, Category::class.java) },
        createdTime = createdTime,
        departmentId = departmentId,
        draftedAnswer = draftedAnswer,
        defaultQuestion = defaultQuestion,
        enabled = enabled,
        lastModifiedTime = lastModifiedTime,
        owner = owner?.let { gson.fromJson(it, User::class.java) },
        ownerId = ownerId,
        published = published,
        publishedTime = publishedTime,
        questions = questions,
        stats = stats?.let { gson.fromJson(it, Stats::class.java) },
        type = type,
        version = version,
        modifier = modifier?.let { gson.fromJson(it, User::class.java) },
    )
}
