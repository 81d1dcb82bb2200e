package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

class PortalTagsInteractor(private val tagsRepository: TagsRepository3) {
    /**
     * Delegates directly to syncTagsForPortal and returns its result unchanged.
     */
    suspend fun fetchTags(
        portalId: Long,
        portal: Portal,
        appId: String,
        zuids: List<String>
    ): SiqResult<Boolean> {
        return tagsRepository.syncTagsForPortal(
            portalId,
            portal,
            appId,
            zuids
        )
    }
}
