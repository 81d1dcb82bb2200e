/*
 * Suspends on repository.fetch with a null argument and returns its SiqResult.
 */
package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult

private suspend fun SiqResultContinuation16(repository: SiqRepository): SiqResult<Any?> = repository.fetch(null)
