/*
 * Converts a remote integration response into the Room entity stored for one soid.
 */
package com.zoho.salesiq.data.integrations.repository.mapper

import com.google.gson.Gson
import com.zoho.salesiq.data.integrations.datasources.local.entities.IntegrationEntity
import com.zoho.salesiq.data.integrations.datasources.remote.responses.IntegrationResponse

fun IntegrationResponse.toRoomEntity(soid: String, gson: Gson): IntegrationEntity {
    return IntegrationEntity(
        soid = soid,
        name = name,
        enabled = enabled,
        connectedAccount = gson.toJson(connectedAccount),
        translationMode = translationMode
    )
}
