/*
 * Suspending callback that, when invoked, only calls refresh on its ChatSettings owner.
 */
package unnamed

class DelegatingSuspendLambda(
    private val owner: ChatSettings
) : suspend () -> Unit {
    override suspend fun invoke() {
        owner.refresh()
    }
}
