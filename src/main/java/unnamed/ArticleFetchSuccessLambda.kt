/*
 * Runs an optional success callback; a null callback does nothing.
 */
package unnamed

class ArticleFetchSuccessLambda(private val onSuccess: (() -> Unit)?) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        onSuccess?.invoke()
    }
}
