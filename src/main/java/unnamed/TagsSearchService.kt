package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.tags.entitites.DomainTagEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Searches the portal's tags of a module that match a query.
 */
class TagsSearchService(val tagsRepository: TagsRepository3) {
    suspend operator fun invoke(portal: Portal, query: String, module: String): SiqResult<Flow<List<DomainTagEntity>>> {
        // Works only with TagsRepository2, whose local data source it reads directly.
        val repository = tagsRepository as TagsRepository2
        return try {
            val flow = repository.localDataSource.tagsDao.searchTagsByModule(module, query, portal.soid)
            // A null list from the query reads as no tags.
            SiqResult.success(flow.map { tags -> tags?.map { it.toDomainTag() } ?: emptyList() })
        } catch (e: Exception) {
            SiqResult.failure(SiqError.Type.InvalidRequest, e)
        }
    }
}
