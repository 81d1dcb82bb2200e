/*
 * Suspends until the wrapped delegate's completion and returns its result.
 */
package unnamed

class ForwardingContinuation internal constructor(
    private val delegate: DensityDelegate
) {
    suspend operator fun invoke(): Any? {
        return delegate.awaitCompletion()
    }
}
