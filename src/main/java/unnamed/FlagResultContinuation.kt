/*
 * Calls loadLiveVisitors on the owner with null, 0L, null and false.
 */
package unnamed

class FlagResultContinuation(private val owner: LiveVisitorsUseCase3) {
    suspend fun invokeSuspend() = owner.loadLiveVisitors(null, 0L, null, false)
}
