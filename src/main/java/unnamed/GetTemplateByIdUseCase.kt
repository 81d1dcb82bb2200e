package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.whatsappTemplate.model.WhatsappTemplate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/**
 * Used by WhatsappTemplatesViewModel.getTemplateById (which shows the title and
 * message of the chosen template): the stored template of that id in the current portal, as it
 * changes. Search results are not stored (WhatsappTemplateRepositoryImpl), so a template that
 * came from a search emits nothing.
 */
class GetTemplateByIdUseCase(val whatsappTemplatesRepository: WhatsappTemplateRepository) {
    suspend fun fetchTemplate(id: Long?, appID: Long?, isFromSearch: Boolean): SiqResult<Flow<WhatsappTemplate.Template>> {
        val repository = whatsappTemplatesRepository as WhatsappTemplateRepositoryImpl
        val soid = AppUtils.getCurrentPortal().soid
        return SiqResult.success(
            repository.localDataSource.dao.getWhatsappTemplateById(id ?: 0L, appID ?: 0L, soid)
                .mapNotNull { entity -> entity?.toTemplate(repository.gson) }
        )
    }
}
