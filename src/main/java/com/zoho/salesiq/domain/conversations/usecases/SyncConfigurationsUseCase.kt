/*
 * Runs the repository's syncConfigurations for a portal and returns its result directly; unlike
 * the other use cases, the portal is the only input.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.entities.Configurations
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

class SyncConfigurationsUseCase @Inject constructor(
        private val conversationsRepository: BaseConversationsRepository,
    ) {
        /**
         * The success value is a nullable Configurations, so callers must handle a successful
         * result that carries null.
         */
        suspend operator fun invoke(portal: Portal): SiqResult<Configurations?> {
            return conversationsRepository.syncConfigurations(portal)
        }
    }
