package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

/** Creates a tag of a module on the server (and stores it locally); the result is its id. */
class InsertTagsUseCase(private val tagsRepository: TagsRepository3) {
    suspend operator fun invoke(portal: Portal, tagName: String, color: String, infoType: String): SiqResult<String> {
        return tagsRepository.addRemoteTag(portal, tagName, infoType, color)
    }
}
