/*
 * Declares a suspending sync of a portal's departments that reports only success or failure.
 */
package com.zoho.salesiq.domain.departments.repositories

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

interface BaseDepartmentsRepository {
    suspend fun syncAllDepartments(portal: Portal?): SiqResult<Unit>
}
