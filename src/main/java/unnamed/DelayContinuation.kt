package unnamed

internal class DelayContinuation(private val owner: rqa) {

    // Re-enters the owner's suspend call.
    suspend fun invokeSuspend(): Any? {
        // Both arguments are always zero; the owner's result is returned unchanged.
        return owner.a(0L, 0L)
    }
}
