/*
 * Builds the domain Integration from a stored entity by turning its string fields into booleans.
 */
package com.zoho.salesiq.data.integrations.repository.mapper

import com.google.gson.Gson
import com.zoho.salesiq.data.integrations.datasources.local.entities.IntegrationEntity
import com.zoho.salesiq.data.integrations.datasources.remote.responses.IntegrationResponse
import com.zoho.salesiq.domain.integrations.entities.Integration

fun IntegrationEntity.toDomainEntity(gson: Gson): Integration {
    // Only exact matches count: translationMode "auto" means automatic mode and key_failure "yes"
    // means key failure, so any other value, including other casing, gives false.
    return Integration(
        enabled = this.enabled,
        isAutomaticMode = this.translationMode == "auto",
        isKeyFailure = gson
            .fromJson(connectedAccount, IntegrationResponse.ConnectedAccount::class.java)
            .key_failure == "yes"
    )
}
