/*
 * Passes the time difference, portal, user id and API key unchanged to syncWidgets and returns its
 * result.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

class GetWidgetsUseCase(
    private val widgetsRepository: WidgetsRepository
) {
    suspend fun fetchWidgets(
        timeDiff: Long,
        portal: Portal,
        userId: String,
        portalApiKey: String
    ) = widgetsRepository.syncWidgets(timeDiff, portal, userId, portalApiKey)
}
