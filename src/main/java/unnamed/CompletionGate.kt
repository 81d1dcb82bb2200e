/*
 * Layout modifier element that lets coroutines suspend in await until their continuation is
 * resumed. Once completed is true, await returns at once.
 */
package unnamed

import androidx.compose.ui.Modifier
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

public class CompletionGate : LayoutElement {

  public var waiter: CancellableContinuation<Unit>? = null

  public var completed = false

  // Once resumed, also resumes the caller that was waiting before this one.
  public suspend fun await() {
    if (completed) {
      return
    }

    // Each new waiter replaces the stored one, so resuming the newest unwinds the chain back to
    // the oldest.
    val old = waiter
    suspendCancellableCoroutine<Unit> { waiter = it }
    old?.resume(Unit)
  }

  /**
   * Each override here simply calls the LayoutElement default.
   */
  override fun all(predicate: (Modifier.Element) -> Boolean): Boolean {
    return super.all(predicate);
  }

  override fun any(predicate: (Modifier.Element) -> Boolean): Boolean {
    return super.any(predicate);
  }

  override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R {
    return super.foldIn(initial, operation);
  }

  override fun then(other: Modifier): Modifier {
    return super.then(other);
  }
}
