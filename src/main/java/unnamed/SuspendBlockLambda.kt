package unnamed

// Runs the given suspend block and returns its result.
suspend fun <T> SuspendBlockLambda(block: suspend () -> T): T {
    // Runs in the caller's coroutine context with no dispatcher switch, and exceptions propagate
    // unchanged.
    return block()
}
