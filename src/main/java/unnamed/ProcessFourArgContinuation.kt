/*
 * Suspends on owner.loadPage with four null arguments and returns its result.
 */
package unnamed

class ProcessFourArgContinuation(private val owner: InboxPagination) {
    suspend fun run() = owner.loadPage(null, null, null, null)
}
