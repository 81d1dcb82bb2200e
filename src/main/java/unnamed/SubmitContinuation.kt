package unnamed

internal class SubmitContinuation(private val owner: MessageRepositoryImpl) {

    // Re-enters the owner's suspend call and hands back its boxed result.
    suspend fun invokeSuspend(): Any? {
        // Passes null, 0L and null on every call, whatever the owner's state.
        return owner.submit(null, 0L, null)
    }
}
