/*
 * Runs producer with an a4c receiver built from result and the calling scope's coroutine context.
 */
package unnamed

class ProduceScopeRunner(
    private val producer: suspend z3c.() -> Unit,
    private val result: ika,
) {
    suspend fun invoke(scope: qv3) {
        a4c(result, scope.coroutineContext).producer()
    }
}
