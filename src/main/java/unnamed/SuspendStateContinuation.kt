/*
 * Suspending callable that runs owner.sync(null) and returns its result unchanged.
 */
package unnamed

class SuspendStateContinuation(
    private val owner: OperatorReportsSync,
) {
    suspend operator fun invoke(): Any? {
        val result = owner.sync(null)
        return result
    }
}
