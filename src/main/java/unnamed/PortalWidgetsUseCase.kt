/*
 * Passes all five arguments unchanged to the repository's patchWidget and returns whatever it
 * returns.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import org.json.JSONObject

class PortalWidgetsUseCase(
    val widgetsRepository: WidgetRepository2
) {
    suspend fun loadWidgets(key: String, portal: Portal, name: String, id: String, json: JSONObject) =
        widgetsRepository.patchWidget(key, portal, name, id, json)
}
