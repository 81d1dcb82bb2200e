package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Whether the app has a template marked recent in the current portal, as it changes
 * (WhatsappTemplatesViewModel shows the Recent chip once this emits true).
 */
class SiqRepository(val whatsappTemplatesRepository: WhatsappTemplateRepository) {
    suspend fun hasRecentTemplate(appID: Long?): SiqResult<Flow<Boolean>> {
        val repository = whatsappTemplatesRepository as WhatsappTemplateRepositoryImpl
        val soid = AppUtils.getCurrentPortal().soid
        return SiqResult.success(
            repository.localDataSource.dao.hasRecentTemplate(appID ?: 0L, soid).map { it.isNotEmpty() }
        )
    }
}
