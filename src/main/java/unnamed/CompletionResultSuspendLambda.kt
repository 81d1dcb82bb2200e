package unnamed

// Hands the result to the completion callback, if there is one.
class CompletionResultSuspendLambda(
    private val completion: ResultCallback4?,
    private val result: Result2
) : suspend () -> Unit? {
    override suspend fun invoke(): Unit? {
        // Returns null when there is no callback and Unit after delivery, so the caller can tell
        // which case happened.
        val callback = completion ?: return null
        callback.onResult(result)
        return Unit
    }
}
