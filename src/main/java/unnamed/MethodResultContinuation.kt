/*
 * Calls updateVisitorName on the repository with all three arguments null and returns its result.
 */
package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult

suspend fun LiveVisitorsRepositoryImpl.methodResultContinuation(): SiqResult<*> = updateVisitorName(null, null, null)
