/*
 * Builds a result in a fixed order of checks: an error reported by ProcessingHandler wins, then an
 * unfinished process gives an INCOMPLETE failure, and only then is the data completion run. If
 * that data is null, the failure completion provides the error.
 */
package unnamed

class FetchResultSuspendLambda(private val dataCompletion: suspend () -> Any?, private val failureCompletion: suspend () -> UnitResult) {

    suspend operator fun invoke(scope: TaskScope): Result2 {
        var error = ProcessingHandler.currentError()
        if (error != null) {
            return Result2.failure(error)
        }

        val isComplete = ProcessingHandler.isComplete()
        if (!isComplete) {
            return Result2.failure(UnitResult.INCOMPLETE)
        }

        val data = dataCompletion()
        if (data != null) {
            return Result2.success(data)
        } else {
            val failure = failureCompletion()
            return Result2.failure(failure)
        }
    }
}
