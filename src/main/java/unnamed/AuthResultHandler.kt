/*
 * Authenticates with the repository taken from the app settings and reports the outcome through
 * one of two optional callbacks. A success calls onSuccess with no data, and a failure calls
 * onFailure with a CallError built from the failure's code and message.
 */
package unnamed

class AuthResultHandler(private val salesIQAuth: TokenHolder, private val authenticationType: AuthType, private val onSuccess: (() -> Unit)?, private val onFailure: ((ChatErrors) -> Unit)?) {

    suspend fun run() {
        val settings = AppPreferences.getSettings()
        val repository = settings.getAuthenticationRepository()
        val result = repository.authenticate(
            salesIQAuth,
            authenticationType
        )
        if (result.isSuccess) {
            result.getValue()
            onSuccess?.invoke()
        }
        if (!result.isSuccess) {
            // The cast requires the failure to be a ResultError; a null code is reported to
            // onFailure as -1.
            val data = result.getFailure() as ResultError
            onFailure?.invoke(
                CallError(
                    data.code ?: -1,
                    data.message
                )
            )
        }
    }
}
