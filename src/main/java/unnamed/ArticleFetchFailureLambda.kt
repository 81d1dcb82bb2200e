/*
 * Passes an error's numeric code and message, or empty text when absent, to an optional failure
 * callback.
 */
package unnamed

class ArticleFetchFailureLambda(private val onFailure: ((Int, String) -> Unit)?, private val error: SalesIQError) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        onFailure?.invoke(error.code.toIntValue(), error.message ?: "")
    }
}
