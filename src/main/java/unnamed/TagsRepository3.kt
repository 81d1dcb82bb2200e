package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

/**
 * The tags repository as the use cases see it (TagsRepository2 is the one implementation): the
 * portal's tags replaced from the server, a record's tags set, and a tag created.
 */
interface TagsRepository3 {
    suspend fun replaceAllTags(portal: Portal): SiqResult<Boolean>

    suspend fun syncTagsForPortal(id: Long, portal: Portal, type: String, tagIds: List<String>): SiqResult<Boolean>

    suspend fun addRemoteTag(portal: Portal, name: String, module: String, color: String): SiqResult<String>
}
