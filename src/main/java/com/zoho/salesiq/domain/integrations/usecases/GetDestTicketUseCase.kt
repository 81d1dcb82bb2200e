/*
 * Injectable use case that forwards a portal, integration name and ticket ID unchanged to the
 * repository's syncTicketInfo and returns its SiqResult string unmapped.
 */
package com.zoho.salesiq.domain.integrations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.integrations.repositories.BaseIntegrationsRepository
import javax.inject.Inject

class GetDestTicketUseCase @Inject constructor(
    private val integrationsRepository: BaseIntegrationsRepository
) {
    /**
     * Because this is an operator invoke, callers run it as useCase(portal, name, ticketId).
     */
    suspend operator fun invoke(
        portal: Portal,
        integrationName: String,
        ticketId: String
    ): SiqResult<String> {
        return integrationsRepository.syncTicketInfo(portal, integrationName, ticketId)
    }
}
