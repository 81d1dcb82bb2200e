/*
 * Wraps the repository's widget metadata lookup in one injectable call, so callers depend on this
 * class rather than on BaseWidgetsRepository.
 */
package com.zoho.salesiq.domain.widgets.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.widgets.entities.WidgetMeta
import com.zoho.salesiq.domain.widgets.repositories.BaseWidgetsRepository
import javax.inject.Inject

class GetWidgetsMetaUseCase @Inject constructor(
    private val widgetsRepository: BaseWidgetsRepository
) {
    /**
     * All seven arguments reach getWidgetsMeta unchanged and in the same order. emailId and phone
     * default to null, so callers may leave them out.
     */
    suspend operator fun invoke(
        clientType: String?,
        portal: Portal,
        appId: Long,
        type: String?,
        entity: String?,
        emailId: String? = null,
        phone: String? = null
    ): SiqResult<List<WidgetMeta>?> = widgetsRepository.getWidgetsMeta(
        clientType, portal, appId, type, entity, emailId, phone
    )
}
