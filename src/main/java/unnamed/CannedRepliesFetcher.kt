/*
 * Emits canned replies for one chat as a stream that reruns on the local database. The DAO query
 * is keyed by the portal's soid and the chat id. Each list it emits is rebuilt by the repository's
 * buildCannedReplies together with the caller's use case, operator, department, module and
 * visitor. The query and that mapping run on the IO dispatcher.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal class CannedRepliesFetcher(private val resourcesRepository: ChatArchiveStore) {

    /**
     * The cast throws a ClassCastException when the injected store is not a CannedReplyRepository.
     * Because flowOn sits after map, both the DAO flow and buildCannedReplies run on IO. Null
     * deptId and opid are passed through as they are.
     */
    suspend fun fetchCannedReplies(portal: Portal, useCase: Int, chatId: Long, deptId: Long?, module: String, opid: Long?, visitorId: Long) =
        (resourcesRepository as CannedReplyRepository).let { repository ->
            SiqResult(
                repository.localDataSource
                    .dao.getAllCannedReplies(
                        portal.soid, chatId
                    ).map {
                        repository.buildCannedReplies(portal, it, useCase, opid,
                            deptId, module, visitorId)
                    }.flowOn(CoroutineDispatchers.IO)
            )
        }
}
