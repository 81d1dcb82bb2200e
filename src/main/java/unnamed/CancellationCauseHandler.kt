package unnamed

import java.util.concurrent.CancellationException

class CancellationCauseHandler(
    private val owner: ByteChannel
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        // Runs on every completion, normal or failed. Only a failure closes the owner.
        ByteChannel.handleCompletion(owner)

        if (cause == null) return

        val externalCause = cause.rootCause()

        // Closes with the underlying error rather than the cancellations wrapping it.
        owner.closeWithCause(externalCause)
    }
}

/**
 * Unwraps nested [CancellationException]s down to the first cause that is not one, or to the
 * last cancellation that has no cause. Returns [this] unchanged if a cancellation is its own cause.
 */
private fun Throwable.rootCause(): Throwable {
    var cause: Throwable = this
    while (true) {
        if (cause !is CancellationException) return cause
        // A cancellation that is its own cause would loop forever without this check.
        if (cause == cause.cause) return this
        cause = cause.cause ?: return cause
    }
}
