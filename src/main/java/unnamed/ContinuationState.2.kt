package unnamed

internal class ContinuationState(private val owner: CallNotificationManager) {

    // Re-enters the owner's suspend call.
    suspend fun invokeSuspend(): Any? {
        // Passes null as the only argument and returns the result unchanged.
        return owner.handle(null)
    }
}
