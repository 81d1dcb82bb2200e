/*
 * Passes a widget load with app, portal, session, rId, user and JSON arguments unchanged to the
 * injected repository and returns its result.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

import org.json.JSONObject

class WidgetsFetcher3(val widgetsRepository: IWidgetsRepository2) {
    suspend fun loadWidgets(
        appId: String,
        portal: Portal,
        sessionId: String,
        rId: String,
        userId: String,
        sqlObject: JSONObject
    ) =
        widgetsRepository.loadWidgets(appId, portal, sessionId, rId, userId, sqlObject)
}
