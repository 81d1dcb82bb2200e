/*
 * Suspend contract for refreshing a portal's operators, optionally filtered by numeric status
 * code, and for setting one operator's status string.
 */
package com.zoho.salesiq.domain.operators.repositories

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

interface BaseOperatorsRepository {
    suspend fun syncAllOperators(portal: Portal, statusCode: Int?) : SiqResult<Unit>
    suspend fun setOperatorStatus(portal: Portal, operatorId: Long, operatorStatus: String) : SiqResult<Unit>
}
