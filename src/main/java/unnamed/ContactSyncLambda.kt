/*
 * Passes the request's ID and the messages, together with the repository's data source, to
 * StoreItemsBlock, which runs on the IO dispatcher.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContactSyncLambda(
    private val repo: MeetingClientImpl,
    private val request: ConferenceInfo,
    private val messages: MutableList<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dataSource = repo.dataSource
        // The !! throws NullPointerException when the request has no ID, before any IO work
        // starts.
        val id = request.id!!
        withContext(Dispatchers.IO, StoreItemsBlock(dataSource, id, messages, null))
    }
}
