/*
 * Passes a list of widgets to the repository's update for one portal, module and entity id and
 * returns a SiqResult<Unit>.
 */
package com.zoho.salesiq.domain.widgets.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.widgets.entities.Widget
import com.zoho.salesiq.domain.widgets.repositories.BaseWidgetsRepository
import javax.inject.Inject

class UpdateWidgetsUseCase @Inject constructor(
    private val widgetsRepository: BaseWidgetsRepository
) {
    /**
     * The widgets list is forwarded as given; this call does not check for an empty list.
     */
    suspend operator fun invoke(
        portal: Portal,
        module: String,
        entityId: Long,
        widgets: List<Widget>
    ): SiqResult<Unit> = widgetsRepository.updateWidgets(portal, module, entityId, widgets)
}
