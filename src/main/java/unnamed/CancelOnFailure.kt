/*
 * Wraps a call so that any completion callback cancels it.
 */
package unnamed

/**
 * Cancels [thisAwait] when invoked.
 */
internal class CancelOnFailure(private val thisAwait: Call2<Any>) : (Throwable?) -> Unit {
  override fun invoke(cause: Throwable?) {
    // The cause is ignored, so even a null cause cancels.
    thisAwait.cancel()
  }
}
