/*
 * Fetches one WhatsApp template by id, passing the portal's screenName as zuid, and mirrors a
 * successful result into the local store. A template reached from search is inserted as a new
 * entity. Otherwise the existing row is updated in place. The remote result is returned unchanged,
 * and a failure is returned without touching the local store.
 */
package unnamed

import com.zoho.salesiq.data.whatappTemplates.dataSoruce.api.model.WhatsappTemplateResponse
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import kotlinx.coroutines.CoroutineScope

class WhatsappTemplateSyncLambda(
    private val repository: WhatsappTemplateRepositoryImpl,
    private val portal: Portal,
    private val id: Long,
    private val isFromSearch: Boolean,
    private val appID: Long
) {
    suspend operator fun invoke(scope: CoroutineScope): SiqResult<WhatsappTemplateResponse.Templates> {
        val portalID = portal.screenName
        val result = repository.remoteDataSource.fetchTemplate(templateManageId = id, zuid = portalID)
        if (result.isSuccess) {
            // The cast assumes that every successful result holds a Templates value.
            val rightData = result.getOrNull() as WhatsappTemplateResponse.Templates
            if (isFromSearch) {
                repository.localDataSource.dao.insert(
                    WhatsappTemplateMapper.toEntity(
                        rightData, repository.gson,
                        portalId = portal.soid,
                        appID = appID
                    )
                )
            } else {
                // A response without an id skips the update, but the row is chosen by the id given
                // to this class, not by rightData.id.
                rightData.id?.let {
                    val entity =
                        WhatsappTemplateMapper.toEntity(
                            rightData,
                            repository.gson,
                            appID = appID,
                            portalId = portal.soid
                        )
                    // Only message, title, category, components and placeholders change; the rest
                    // of the stored row stays as it was.
                    repository.localDataSource.dao.updateWhatsappTemplate(
                        id = id,
                        appID = appID,
                        portalId = portal.soid,
                        message = entity.message,
                        title = entity.title,
                        category = entity.category,
                        components = entity.components,
                        messagePlaceholder = entity.messagePlaceholders,
                    )
                }
            }
        }
        return result
    }
}
