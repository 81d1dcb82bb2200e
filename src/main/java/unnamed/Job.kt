/*
 * Defines a cancellable unit of work that lives in a coroutine context as an element. Callers can
 * query its lifecycle state, register completion handlers they later dispose, start it, suspend
 * until it finishes, cancel it and attach children.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

public interface Job : CoroutineContext.Element {

  public val isActive: Boolean

  public val isCompleted: Boolean

  public val isCancelled: Boolean

  public val cancellationException: CancellationException

  public fun invokeOnCompletion(handler: (Throwable?) -> Unit): DisposableHandle

  public fun invokeOnCompletionOptions(
    onCancelling: Boolean,
    invokeImmediately: Boolean,
    handler: (Throwable?) -> Unit
  ): DisposableHandle

  public fun start(): Boolean

  public suspend fun join()

  public fun cancel(cause: CancellationException?)

  public fun attachChild(child: Cancellable): ChildHandle
}
