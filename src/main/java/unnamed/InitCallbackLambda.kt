/*
 * Suspend block that hands AppConfig2.initialState and a null action to the callback.
 */
package unnamed

class InitCallbackLambda(
    private val callback: ((CallState2?, CallAction?) -> Unit)
) : suspend (qv3) -> Unit {
    override suspend fun invoke(scope: qv3) {
        callback(AppConfig2.initialState, null)
    }
}
