/*
 * Starts a widget sync for one module and entity through the repository and returns a
 * SiqResult<Unit>, which carries no data.
 */
package com.zoho.salesiq.domain.widgets.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.widgets.repositories.BaseWidgetsRepository
import javax.inject.Inject

class SyncWidgetsUseCase @Inject constructor(
    private val widgetsRepository: BaseWidgetsRepository
) {
    /**
     * multiThread, progressive and widgetIds default to null and reach syncWidgets as null when
     * omitted, so a call with only the first four arguments is valid.
     */
    suspend operator fun invoke(
        clientType: String?,
        portal: Portal,
        module: String,
        entityId: Long,
        multiThread: Boolean? = null,
        progressive: Boolean? = null,
        widgetIds: List<String>? = null
    ): SiqResult<Unit> = widgetsRepository.syncWidgets(
        clientType, portal, module, entityId, multiThread, progressive, widgetIds
    )
}
