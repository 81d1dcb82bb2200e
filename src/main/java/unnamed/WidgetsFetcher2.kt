/*
 * Use case that forwards the portal, executingFor, token and environment unchanged to the
 * repository's fetchWidget and returns its result.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

public class WidgetsFetcher2 internal constructor(private val widgetsRepository: WidgetsRepository) {
    public suspend operator fun invoke(portal: Portal?, executingFor: String?, userJWTToken: String?, environment: String?) =
        widgetsRepository.fetchWidget(portal, executingFor, userJWTToken, environment)
}
