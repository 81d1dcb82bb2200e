/*
 * Returns the repository's widget stream for one portal, module and entity id, with no logic of
 * its own.
 */
package com.zoho.salesiq.domain.widgets.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.widgets.entities.Widget
import com.zoho.salesiq.domain.widgets.repositories.BaseWidgetsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetWidgetsUseCase @Inject constructor(
    private val widgetsRepository: BaseWidgetsRepository
) {
    /**
     * The result wraps a Flow, so callers must unwrap the SiqResult and then collect the Flow to
     * get the widgets.
     */
    suspend operator fun invoke(
        portal: Portal,
        module: String,
        entityId: Long
    ): SiqResult<Flow<List<Widget>?>> = widgetsRepository.getWidgets(portal, module, entityId)
}
