/*
 * Suspending receiver action that awaits the coroutine delay helper in final mode.
 */
package unnamed

class FinalStateLambda {
    suspend operator fun ScopeReceiver.invoke() {
        CoroutineDelayHelper.awaitWithMode(this, CoroutineStartMode2.Final)
    }
}
