/*
 * Declares the suspending integration operations that the use cases in this package call: fetch an
 * integration by name, sync it, and sync one ticket, each returning SiqResult.
 */
package com.zoho.salesiq.domain.integrations.repositories

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.integrations.entities.Integration

interface BaseIntegrationsRepository {
    suspend fun getIntegration(portal: Portal, integrationName: String): SiqResult<Integration>
    suspend fun syncIntegration(portal: Portal, integrationName: String): SiqResult<Unit>
    suspend fun syncTicketInfo(portal: Portal, integrationName: String, ticketId: String): SiqResult<String>
}
