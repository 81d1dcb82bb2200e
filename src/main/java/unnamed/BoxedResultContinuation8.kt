/*
 * Fetches a widget through the repository with all three arguments passed as null and returns its
 * result as is.
 */
package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult

class BoxedResultContinuation8 constructor(
    private val widgetRepo: WidgetRepository
) {

    suspend operator fun invoke(): SiqResult<*> {
        return widgetRepo.fetchWidget(null, null, null)
    }
}
