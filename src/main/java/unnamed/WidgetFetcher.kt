/*
 * Wraps a widgets repository and forwards a suspending widget-meta fetch with the portal, context,
 * avatar and user ID.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

class WidgetFetcher(
    val widgetsRepository: WidgetsRepository
) {
    suspend fun fetchWidgets(
        context: String,
        sourcePortal: Portal,
        userContact: String,
        contactAvatar: String,
        userId: String
    ) = widgetsRepository.fetchWidgetMetas(sourcePortal, context, contactAvatar, userId)
}
