/*
 * Use case that forwards a canned-reply sync for one portal, with a limit, to the injected
 * repository and returns its SiqResult unchanged.
 */
package com.zoho.salesiq.domain.resources.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.resources.repositories.BaseResourcesRepository
import javax.inject.Inject

class SyncCannedRepliesUseCase @Inject constructor(
    private val resourcesRepository: BaseResourcesRepository,
) {
    suspend operator fun invoke(
        portal: Portal,
        limit: Int
    ): SiqResult<Unit> = resourcesRepository.syncCannedReplies(portal, limit)
}
