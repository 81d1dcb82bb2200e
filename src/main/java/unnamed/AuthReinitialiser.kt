/*
 * Runs a preference-level re-initialisation with the given token holder and turns its outcome into
 * success or a generic error. It then clears the global re-initialising flag and reports to the
 * optional callback inside the view-model scope. run must be called from a coroutine.
 */
package unnamed

class AuthReinitialiser(
    private val shouldReInitialise: Boolean,
    private val salesIQAuth: TokenHolder,
    private val callback: ResultCallback?,
) {

    suspend fun run() {
        val authPreference = AppPreferences.authPreference
        val initResult = AppPreferences.reinitialise(
            shouldReInitialise = shouldReInitialise,
            salesIQAuth = salesIQAuth,
        )
        // Any failure collapses to UnitResult.ERROR, so the callback's code and description come
        // from that value, falling back to -1 and an empty string when they are null.
        val result: ZResult<BaseAuthenticationResponse, UnitResult> = if (initResult.isSuccess()) {
            ZResult.success(initResult.value)
        } else {
            ZResult.failure(UnitResult.ERROR)
        }
        launchOnViewModelScope {
            AppContextHolder.isAuthReinitialising = false
            if (result.isSuccess()) {
                callback?.invoke(ZResult.success(Unit))
            } else {
                callback?.invoke(
                    ZResult.failure(
                        CallError(
                            code = result.error?.code ?: -1,
                            description = result.error?.message ?: ""
                        )
                    )
                )
            }
        }
    }
}
