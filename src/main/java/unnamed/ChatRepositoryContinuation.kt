/*
 * Calls liveVisitorsUseCase.fetchVisitorCount with a null argument and returns its result.
 */
package unnamed

class ChatRepositoryContinuation(
    private val liveVisitorsUseCase: LiveVisitorsUseCase
) {
    suspend operator fun invoke(): Any? {
        return liveVisitorsUseCase.fetchVisitorCount(null)
    }

}
