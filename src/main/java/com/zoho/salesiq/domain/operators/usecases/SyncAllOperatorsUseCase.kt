/*
 * Use case that refreshes all operators for a portal, optionally filtered by a typed status that
 * is converted to its integer code before the repository call.
 */
package com.zoho.salesiq.domain.operators.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.operators.repositories.BaseOperatorsRepository
import javax.inject.Inject

class SyncAllOperatorsUseCase @Inject constructor(
    private val operatorsRepository: BaseOperatorsRepository
) {
    /**
     *@param statusCode
     * - 1 - AVAILABLE
     * - 3 - BUSY */
    suspend operator fun invoke(portal:Portal, statusCode: StatusCode? = null) = operatorsRepository.syncAllOperators(portal, statusCode?.value)

    /**
     * Carries the integer sent to the repository: BUSY sends 3, and a null status sends null.
     */
    enum class StatusCode(val value: Int) {
        AVAILABLE(1),
        BUSY(3)
    }
}
