/*
 * Loads locally stored widgets through the injected WidgetRepository, passing soid, portal and
 * chid unchanged.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

class WidgetsUseCase(private val widgetsRepository: WidgetRepository) {

    suspend fun fetchWidgets(soid: Long, portal: Portal, chid: String?) = widgetsRepository.getLocalWidgets(soid, portal, chid)
}
