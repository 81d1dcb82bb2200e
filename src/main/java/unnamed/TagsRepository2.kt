/*
 * Keeps local tag data in step with the server. replaceAllTags fetches every tag for a portal and
 * replaces the local tag table. syncTagsForPortal fetches a record's associated tags and, for
 * conversations, stores their ids on that conversation. addRemoteTag creates a tag remotely and
 * then inserts it locally. Each method returns the error of a failed remote result and turns any
 * thrown exception into an UnknownError failure.
 */
package unnamed

import com.zoho.salesiq.data.conversations.datasources.local.ConversationsLocalDataSource
import com.zoho.salesiq.data.tags.datasources.local.entities.TagsEntity
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult

class TagsRepository2(
    val localDataSource: TagsDaoHolder,
    private val remoteDataSource: TagsRepository,
    private val conversationsLocalDataSource: ConversationsLocalDataSource
) : TagsRepository3 {

    override suspend fun replaceAllTags(portal: Portal): SiqResult<Boolean> = try {
        remoteDataSource.fetchTagDetails(portal.screenName).let {
            // A failed fetch returns its error at once, so the local table is left as it was.
            if (!it.isSuccess) return SiqResult(it.errorOrNull())

            // A null success value is treated as an empty list, which then clears all local tags.
            val tags = (it.getOrNull() ?: emptyList()).map { remoteTag ->
                TagsEntity(
                    // The row id is the tag's numeric id (a missing or non-numeric id gives 0).
                    id = remoteTag.id?.toLongOrNull() ?: 0L,
                    name = remoteTag.name,
                    soid = portal.soid,
                    module = remoteTag.module,
                    color = remoteTag.color,
                    archived = remoteTag.archived,
                    tagId = remoteTag.id,
                )
            }

            localDataSource.tagsDao.run {
                // Delete runs before insert, so tags that are no longer on the server do not
                // linger locally.
                deleteAllTags()
                insertTags(tags = tags)
            }

            SiqResult.success(true)
        }
    } catch (e: Exception) {
        SiqResult.failure(SiqError.Type.UnknownError, e)
    }

    override suspend fun syncTagsForPortal(
        id: Long,
        portal: Portal,
        type: String,
        tagIds: List<String>
    ): SiqResult<Boolean> = try {
        remoteDataSource.fetchTagsByIds(
            portal = portal,
            tagIds = tagIds,
            module = type,
            recordId = id.toString()
        ).let {
            if (!it.isSuccess) return SiqResult(it.errorOrNull())

            // Tag ids come from the response, not from tagIds, and a missing body or tag list
            // gives an empty list.
            val tagIdsFromResponse = it.getOrNull()?.associatedTags?.map { tag -> tag.id } ?: listOf()
            // Only the "conversations" type updates local data, and any other type still returns
            // success.
            when (type) {
                "conversations" -> conversationsLocalDataSource.updateConversationTags(soid = portal.soid, convId = id, tags = tagIdsFromResponse.filter { tag -> tag.isValidId() }.filterNotNull())
            }
        }
        SiqResult.success(true)
    } catch (e: Exception) {
        SiqResult.failure(SiqError.Type.UnknownError, e)
    }

    override suspend fun addRemoteTag(
        portal: Portal,
        name: String,
        module: String,
        color: String
    ): SiqResult<String> = try {
        remoteDataSource.createTag(portal, name, color, module).let {
            if (!it.isSuccess) return SiqResult(it.errorOrNull())

            // A successful but empty result becomes an InvalidResponse failure, and nothing is
            // inserted.
            val remoteTag = it.getOrNull() ?: return SiqResult.failure(
                errorType = SiqError.Type.InvalidResponse,
                exception = Exception("Remote tag is null")
            )

            localDataSource.tagsDao.insertTag(
                tag = TagsEntity(
                    id = remoteTag.id?.toLongOrNull() ?: 0L,
                    name = remoteTag.name,
                    soid = portal.soid,
                    module = remoteTag.module,
                    color = remoteTag.color,
                    archived = remoteTag.archived,
                    tagId = remoteTag.id,
                )
            )

            // Returns the server's tag id string as given, not the numeric row id.
            SiqResult(remoteTag.id)
        }
    } catch (e: Exception) {
        SiqResult.failure(SiqError.Type.UnknownError, e)
    }
}

// A tag id from the server counts only when it is present and not blank.
private fun String?.isValidId(): Boolean = !isNullOrBlank()
