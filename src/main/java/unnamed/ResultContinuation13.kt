/*
 * Fetches the visitor summary with all four arguments null and returns its result.
 */
package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult

internal suspend fun LiveVisitorsUseCase2.resumeFetchVisitorSummary(): SiqResult<*> {
    return fetchVisitorSummary(null, null, null, null)
}
