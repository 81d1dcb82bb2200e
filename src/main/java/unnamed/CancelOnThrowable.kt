/*
 * Callback that cancels the future without interrupting it, ignoring the cause, even null.
 */
package unnamed

public class CancelOnThrowable(private val future: FutureResult<*>) : Function1<Throwable?, Unit> {
  override fun invoke(cause: Throwable?) {
    future.cancel(false)
  }
}
