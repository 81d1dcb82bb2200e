/*
 * Syncs the stored portal's visitor history views. Unlike the other use cases here, it extends
 * BaseUseCase<Unit>, so it can be used wherever that base type is expected.
 */
package com.zoho.salesiq.domain.visitorhistory.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.common.usecases.BaseUseCase
import com.zoho.salesiq.domain.visitorhistory.repository.VisitorHistoryRepository

class SyncVisitorHistoryViewsUseCase(
    private val visitorHistoryRepository: VisitorHistoryRepository,
    private val portal: Portal
) : BaseUseCase<Unit>() {

    /**
     * Takes no arguments because the portal comes from the constructor.
     */
    override suspend operator fun invoke(): SiqResult<Unit> {
        return visitorHistoryRepository.syncVisitorHistoryViews(portal)
    }
}
