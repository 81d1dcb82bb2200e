package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.whatsappTemplate.model.WhatsappTemplate
import kotlinx.coroutines.flow.Flow

class WhatsappTemplatesLoader(val whatsappTemplatesRepository: WhatsappTemplateRepository) {
    suspend fun fetchTemplates(chatId:Long, category: WhatsappTemplate.Category): SiqResult<Flow<List<WhatsappTemplate>>> {
        val portal: Portal = AppUtils.getCurrentPortal()
        // Only WhatsappTemplateRepositoryImpl is accepted; any other implementation throws
        // ClassCastException here.
        val repository = (whatsappTemplatesRepository as WhatsappTemplateRepositoryImpl)
        // The category is set on the shared repository before the query and stays set afterward.
        repository.category = category



        val whatsappTemplates =
            repository.localDataSource.dao.getWhatsappTemplates(chatId, portal.soid)

        return SiqResult.success(RepositoryFlow(whatsappTemplates, repository, 1))
    }
}
