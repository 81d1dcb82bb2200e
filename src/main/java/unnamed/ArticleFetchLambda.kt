/*
 * Fetches an article by id, going to remote when it is missing locally only if asked, then hands
 * the outcome on the IO dispatcher to the success or failure callback.
 */
package unnamed

class ArticleFetchLambda(private val articleId: String, private val fetchFromRemoteIfNotExists: Boolean, private val onSuccess: (() -> Unit)?, private val onFailure: ((Int, String) -> Unit)?) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val result = resourceDepartmentsLazy.value.converter.fetch(articleId, fetchFromRemoteIfNotExists)

        if (result.isSuccess) {
            CoroutineLauncher.runWith(
                    IoDispatcher2.ioDispatcher,
                    ArticleFetchSuccessLambda(onSuccess)
            )
        }

        if (!result.isSuccess) {
            // The failure is cast to SalesIQError, so a failure of any other type throws here
            // before the callback is reached.
            val error = result.failure as SalesIQError
            CoroutineLauncher.runWith(
                    IoDispatcher2.ioDispatcher,
                    ArticleFetchFailureLambda(onFailure, error)
            )
        }
    }
}
