/*
 * Reads and stores integration rows keyed by a numeric soid and an integration name. Each call
 * goes straight to the injected IntegrationsDao, with no caching or mapping added here.
 */
package com.zoho.salesiq.data.integrations.datasources.local

import com.zoho.salesiq.data.integrations.datasources.local.dao.IntegrationsDao
import com.zoho.salesiq.data.integrations.datasources.local.entities.IntegrationEntity

import javax.inject.Inject

class IntegrationsLocalDataSource @Inject constructor(
    private val integrationsDao: IntegrationsDao,
) {

    suspend fun getIntegration(soid: Long, integrationName: String): IntegrationEntity? {
        return integrationsDao.getIntegration(soid, integrationName)
    }

    suspend fun insertIntegration(integrationEntity: IntegrationEntity) {
        integrationsDao.insertIntegration(integrationEntity)
    }
}
