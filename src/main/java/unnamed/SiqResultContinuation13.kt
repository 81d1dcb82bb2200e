/*
 * Suspends on getLiveVisitors with all three arguments null and returns its result.
 */
package unnamed

class SiqResultContinuation13(
    private val liveVisitorsFetcher: LiveVisitorsFetcher2,
) {
    suspend fun invokeSuspend() = liveVisitorsFetcher.getLiveVisitors(null, null, null)
}
