/*
 * Builds a domain CannedReply.Message from a stored entity, taking the message text from the
 * caller and parsing the categories JSON.
 */
package com.zoho.salesiq.data.resources.repository.mappers

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.salesiq.data.resources.datasources.local.entities.CannedReplyEntity
import com.zoho.salesiq.domain.resources.entities.CannedReply

fun CannedReplyEntity.toDomainEntity(content: String, gson: Gson): CannedReply {
    // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson can
    // build Category objects instead of untyped maps.
    val categoryType = object : TypeToken<List<CannedReply.Category>>() {}.type
    return CannedReply.Message(
        id = id,
        message = content,
        categories = gson.fromJson(categories, categoryType),
    )
}
