package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the fetch for the given request on the IO dispatcher.
 *
 * @param repository The ChatSession whose repository performs the fetch.
 * @param request The SessionRequest containing the data for the fetch; its id must be set.
 */
internal suspend fun CoroutineScope.fetchRequestLambda(
    repository: ChatSession,
    request: SessionRequest
) {
    // request.id!! throws before the IO switch when id is null. A null items becomes an empty
    // list.
    withContext(
        Dispatchers.IO,
        FetchRequestBody(
            repository.repository,
            request.enabled,
            request.id!!,
            request.items ?: emptyList()
        )
    )
}
