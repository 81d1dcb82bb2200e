/*
 * Suspends on the repository's fetchPortal with all five arguments null and returns its result
 * unchanged.
 */
package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult

class SuspendResultContinuation8(val repository: PortalRepository) {
    suspend fun invokeSuspend(): SiqResult<Any?> =
        this.repository.fetchPortal(null, null, null, null, null)
}
