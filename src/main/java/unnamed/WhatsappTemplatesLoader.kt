/*
 * Wraps, in a success result, a flow of the WhatsApp templates stored for a chat under the current
 * portal's soid, filtered by the requested category. The repository must be a
 * WhatsappTemplateRepositoryImpl, because its templateCategory, local DAO and gson are used
 * directly.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.whatsappTemplate.model.WhatsappTemplate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class WhatsappTemplatesLoader(val whatsappTemplatesRepository: WhatsappTemplateRepository) {
    suspend fun fetchTemplates(chatId:Long, category: WhatsappTemplate.Category): SiqResult<Flow<List<WhatsappTemplate.Template>>> {
        val portal: Portal = AppUtils.getCurrentPortal()
        // Any other repository implementation makes this cast throw.
        val repository = (whatsappTemplatesRepository as WhatsappTemplateRepositoryImpl)
        repository.templateCategory = category



        // Mapping runs on each emission only when a caller collects the flow. Other categories
        // keep entities whose category string equals the enum name, and entities whose toTemplate
        // returns null are dropped.
        val whatsappTemplates =
            repository.localDataSource.dao.getWhatsappTemplates(chatId, portal.soid)

        // Each emission is mapped to templates of the requested category: All
        // keeps every template, Recent those marked recent (latest first).
        return SiqResult.success(whatsappTemplates.map { entities ->
            when (val selected = category) {
                WhatsappTemplate.Category.All -> entities
                WhatsappTemplate.Category.Recent ->
                    entities.filter { it.recentTime != null }.sortedByDescending { it.recentTime }
                else -> entities.filter { it.category == selected.name }
            }.mapNotNull { it.toTemplate(repository.gson) }
        })
    }
}
