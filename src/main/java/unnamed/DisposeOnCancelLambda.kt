/*
 * Cancellation callback that disposes the held handler, ignoring the cause.
 */
package unnamed

class DisposeOnCancelLambda(
    private val handler: gx4,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        handler.dispose()
    }
}
