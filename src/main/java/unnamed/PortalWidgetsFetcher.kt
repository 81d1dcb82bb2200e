package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

/**
 * Use case that passes widget requests on to the widgets repository.
 */
class PortalWidgetsFetcher(private val widgetsRepository: WidgetRepository2) {
    /**
     * Updates the widget state through the repository.
     *
     * [locale] is not passed on.
     */
    suspend operator fun invoke(
        widgetId: String?, portal: Portal?, locale: String?,
        name: String?, value: String?, type: FormUploadProgressListener?
    ): Any {
        // The repository takes type first and widgetId third, unlike this method's parameter
        // order.
        return widgetsRepository.updateWidgetState(type, portal, widgetId, name, value)
    }
}
