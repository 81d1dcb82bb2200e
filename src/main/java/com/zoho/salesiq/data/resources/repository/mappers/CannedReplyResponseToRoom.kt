/*
 * Maps a remote canned reply to its local entity, tagging it with the given soid and storing the
 * categories as a JSON string.
 */
package com.zoho.salesiq.data.resources.repository.mappers

import com.google.gson.Gson
import com.zoho.salesiq.data.resources.datasources.local.entities.CannedReplyEntity
import com.zoho.salesiq.data.resources.datasources.remote.responses.CannedReplyResponse

fun CannedReplyResponse.toRoomEntity(soid: Long, gson: Gson): CannedReplyEntity {
    return CannedReplyEntity(
        soid = soid,
        id = id,
        usageCount = usageCount,
        departmentId = departmentId,
        message = message,
        categories = gson.toJson(categories),
        enabled = enabled,
    )
}
