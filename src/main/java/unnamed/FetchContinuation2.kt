/*
 * Suspends on fetching channel info, passing null for all three arguments.
 */
package unnamed

suspend fun FetchContinuation2(repository: MessageRepository3) =
    repository.fetchChannelInfo(null, null, null)
