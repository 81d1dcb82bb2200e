/*
 * Syncs a record's tag ids for one portal and module by passing them to the tags repository and
 * returning its SiqResult unchanged.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

class PortalTagsInteractor(private val tagsRepository: TagsRepository3) {
    suspend operator fun invoke(
        recordId: Long,
        portal: Portal,
        module: String,
        tagIds: List<String>
    ): SiqResult<Boolean> {
        return tagsRepository.syncTagsForPortal(
            recordId,
            portal,
            module,
            tagIds
        )
    }
}
