/*
 * Mirrors a job's outcome onto its future. On success the future must already be done;
 * cancellation cancels the future, and other failures set the throwable's cause, or the throwable
 * itself when there is no cause.
 */
package unnamed

import java.util.concurrent.CancellationException

class FutureCompletionCallback<R>(val `$this`: JobFuture<R>): (Throwable?) -> Unit {
  override fun invoke(it: Throwable?) {
    val throwable = it
    if (throwable == null) {
      require(`$this`.future.isDone)
      return
    }

    if (throwable is CancellationException) {
      `$this`.future.cancel(true)
    } else {
      `$this`.future.setException(throwable.cause ?: throwable)
    }
  }
}
