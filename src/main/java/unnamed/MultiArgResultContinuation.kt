/*
 * Suspends on repository.fetchWidget with all four arguments null and returns its SiqResult.
 */
package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult

private suspend fun MultiArgResultContinuation(repository: WidgetRepositoryImpl): SiqResult<Any?> =
    repository.fetchWidget(null, null, null, null)
