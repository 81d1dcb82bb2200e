package unnamed

/**
 * Suspends on fetchVisitorStatus with a null argument, returning its result untyped.
 */
class SuspendOperation(private val liveVisitorsUseCase4: LiveVisitorsUseCase4) {
    suspend fun resume(): Any? = liveVisitorsUseCase4.fetchVisitorStatus(null)
}
