package unnamed

class DelayedResumeLambda(private val timeMillis: Long, private val timeoutScope: TimeoutDensityScope) {
    suspend operator fun invoke(it: CoroutineScope) {
        // Waits timeMillis in total: 100 gives 92 ms then 8 ms.
        Delays.delay(timeMillis - 8L)
        Delays.delay(8L)
        // Fail the waiting continuation once the time is up
        timeoutScope.timeoutContinuation?.resumeWith(Result.failure(TimeoutExpiredException(timeMillis)))
    }
}
