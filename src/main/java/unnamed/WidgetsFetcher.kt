/*
 * Passes the widget request parameters unchanged to WidgetsRepository.fetchWidgetDetails and
 * returns its result.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

internal class WidgetsFetcher(private val widgetsRepository: WidgetsRepository) {

    /**
     * Suspends until the repository call completes, and the argument order must match
     * fetchWidgetDetails.
     */
    suspend fun fetchWidgets(
            widgetType: String,
            portal: Portal,
            serviceId: String,
            appId: String,
            channel: String,
            themeId: String,
            lang: String,
            cid: String,
            mkey: String,
            signature: Long
    ) = widgetsRepository.fetchWidgetDetails(widgetType, portal, serviceId, appId, channel, themeId, lang, cid, mkey, signature)
}
