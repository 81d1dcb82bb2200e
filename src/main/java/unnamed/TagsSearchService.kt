package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult

/**
 * Searches the portal's tags of a module that match a query.
 */
class TagsSearchService(val tagsRepository: TagsRepository3) {
    suspend fun searchTags(portal: Portal, query: String, module: String): SiqResult<MappedFlow, SiqError> {
        // Works only with TagsRepository3Impl, whose local data source it reads directly.
        val repository = tagsRepository as TagsRepository3Impl
        return try {
            val flow = repository.localDataSource.tagsDao.searchTagsByModule(module, query, portal.soid)
            SiqResult.success(MappedFlow(flow, 14))
        } catch (e: Exception) {
            SiqResult.failure(SiqError.Type.InvalidRequest, e)
        }
    }
}
