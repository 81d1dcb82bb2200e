package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

/** Replaces the portal's stored tags with the server's (the tags sheet lists the stored ones). */
class SyncTagsUseCase(private val tagsRepository: TagsRepository3) {
    suspend operator fun invoke(portal: Portal): SiqResult<Boolean> = tagsRepository.replaceAllTags(portal)
}
