/*
 * Cancels the held future with a false flag, ignoring the throwable argument.
 */
package unnamed

private class CancelOnFailure2(private val future: FutureResult) : (Throwable?) -> Unit {
        override fun invoke(e: Throwable?) {
            future.cancel(false)
        }
    }
