package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.whatsappTemplate.model.WhatsappTemplate

/** WhatsApp templates of an app: one page fetched from the server (approved ones kept locally). */
interface WhatsappTemplateRepository {
    suspend fun fetchTemplates(userId: Long, offset: Long, portal: Portal, search: String?): SiqResult<WhatsappTemplate>
}
