/*
 * Loads a module's tags for one portal from the local DAO, maps them to domain tags and wraps the
 * outcome in a SiqResult.
 */
package unnamed

import com.zoho.salesiq.data.tags.datasources.local.entities.TagsEntity
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.tags.entitites.DomainTagEntity

class GetTagsUseCase(val tagsRepository: TagsRepository3) {
    
    suspend operator fun invoke(portal: Portal, module: String): SiqResult<List<DomainTagEntity>> {
        // The cast sits outside the try, so a repository of another type throws ClassCastException
        // instead of returning a failure.
        val repository = tagsRepository as TagsRepository2
        return try {
            // Tags are filtered both by module and by the portal's soid.
            val localTags: Iterable<TagsEntity> = repository.localDataSource.tagsDao.getTagsByModule(module, portal.soid)
            val domainTags = localTags.map { it.toDomainTag() }
            SiqResult.success(domainTags)
        } catch (e: Exception) {
            // Any Exception from the query or the mapping becomes an InvalidRequest failure that
            // carries the cause.
            SiqResult.failure(SiqError.Type.InvalidRequest, e)
        }
    }
}
