/*
 * Cancellation callback that cancels the wrapped call on any cause, ignoring the throwable.
 */
package unnamed

class AwaitCancelHandler(
    private val thisAwait: Call2<Any>,
) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        thisAwait.cancel()
    }
}
