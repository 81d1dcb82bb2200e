/*
 * Records last-contacted details for one uuid by passing a LastContacted value to the visitor
 * history repository in a suspending call.
 */
package com.zoho.salesiq.domain.visitorhistory.usecases

import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.visitorhistory.entities.LastContacted
import com.zoho.salesiq.domain.visitorhistory.repository.VisitorHistoryRepository

class UpdateLastContactedInfoUseCase(
    private val visitorHistoryRepository: VisitorHistoryRepository
) {
    /**
     * Neither argument is checked or changed here, so any rule on their values lives in the
     * repository.
     */
    suspend operator fun invoke(uuid: String, lastContactedInfo: LastContacted): SiqResult<Unit> {
        return visitorHistoryRepository.updateLastContactedInfo(uuid, lastContactedInfo)
    }
}
