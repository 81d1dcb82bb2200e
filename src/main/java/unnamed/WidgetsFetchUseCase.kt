/*
 * Forwards fetchWidgets's four arguments unchanged to the repository's saveWidgets and returns
 * that call's result.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

class WidgetsFetchUseCase(
    private val widgetsRepository: WidgetRepository
) {

    suspend fun fetchWidgets(
        closeTime: Long,
        portal: Portal?,
        id: String?,
        messageList: MutableList<SalesIQChat>?
    ) = widgetsRepository.saveWidgets(closeTime, portal, id, messageList)
}
