/*
 * Declares suspend calls to save one integration row and to look one up by soid and name.
 */
package com.zoho.salesiq.data.integrations.datasources.local.dao

import com.zoho.salesiq.data.integrations.datasources.local.entities.IntegrationEntity

interface IntegrationsDao {
    suspend fun insertIntegration(entity: IntegrationEntity)

    /**
     * The nullable result covers the case where no stored row matches.
     */
    suspend fun getIntegration(soid:Long, integrationName: String): IntegrationEntity?
}
