/*
 * Maps a stored integration row to the domain Integration, deriving its translation flag from the
 * stored mode and its API-key flag from the stored connected-account JSON.
 */
package com.zoho.salesiq.data.portal.repository.mapper

import com.google.gson.Gson
import com.zoho.salesiq.data.integrations.datasources.local.entities.IntegrationEntity
import com.zoho.salesiq.data.integrations.datasources.remote.responses.IntegrationResponse
import com.zoho.salesiq.domain.integrations.entities.Integration

fun IntegrationEntity.toDomainEntity(gson: Gson): Integration {
    return Integration(
        enabled = this.enabled,
        autoTranslationEnabled = this.translationMode == "automatic",
        isIssueWithApiKey = gson.fromJson(
            this.connectedAccount,
            IntegrationResponse.ConnectedAccount::class.java
        ).key_failure == "yes"
    )
}
