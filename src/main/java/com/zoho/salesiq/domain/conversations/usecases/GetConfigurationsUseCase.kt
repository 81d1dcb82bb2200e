/*
 * Loads the portal's Configurations through the repository and returns its SiqResult unchanged;
 * the wrapped value is nullable, so a success may carry no configurations.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.entities.Configurations
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

class GetConfigurationsUseCase @Inject constructor(
    private val conversationsRepository: BaseConversationsRepository,
) {
    /**
     * Operator invoke allows calling this as useCase(portal).
     */
    suspend operator fun invoke(portal: Portal?): SiqResult<Configurations?> =
        conversationsRepository.getConfigurations(portal)
}
