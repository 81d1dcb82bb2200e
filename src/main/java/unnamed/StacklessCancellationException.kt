/*
 * Base cancellation exception that records an empty stack trace instead of capturing one.
 */
package unnamed

import java.util.concurrent.CancellationException

abstract class StacklessCancellationException(message: String? = null) : CancellationException(message) {

    override fun fillInStackTrace() = apply { stackTrace = emptyArray() }
}
