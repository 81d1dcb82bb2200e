/*
 * Wraps the departments repository's sync as a callable use case.
 */
package com.zoho.salesiq.domain.departments.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.departments.repositories.BaseDepartmentsRepository
import javax.inject.Inject

class SyncAllDepartmentsUseCase @Inject constructor(private val baseDepartmentsRepository: BaseDepartmentsRepository) {
    /**
     * Delegates directly, so handling of a null portal and of failures is left to the repository's
     * SiqResult.
     */
    suspend operator fun invoke(portal: Portal?): SiqResult<Unit> = baseDepartmentsRepository.syncAllDepartments(portal)
}
