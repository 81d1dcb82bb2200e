/*
 * Pairs a coroutine context with a throwable. Every context operation is passed straight to the
 * wrapped context, so the stored exception never changes how elements are looked up, folded,
 * removed or combined.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class CoroutineContextWithException implements CoroutineContext {
  public final CoroutineContext delegate;
  public final Throwable exception;

  public CoroutineContextWithException(CoroutineContext coroutineContext, Throwable exception) {
    this.delegate = coroutineContext;
    this.exception = exception;
  }

  @Override // kotlin.coroutines.CoroutineContext
  public final Object fold(Object initial, Function2 operation) {
    return this.delegate.fold(initial, operation);
  }

  @Override // kotlin.coroutines.CoroutineContext
  public final CoroutineContext.Element get(CoroutineContext.Key key) {
    return this.delegate.get(key);
  }

  @Override // kotlin.coroutines.CoroutineContext
  public final CoroutineContext minusKey(CoroutineContext.Key key) {
    // Both this method and plus return whatever the wrapped context returns, so the result no
    // longer carries the exception field.
    return this.delegate.minusKey(key);
  }

  @Override // kotlin.coroutines.CoroutineContext
  public final CoroutineContext plus(CoroutineContext coroutineContext) {
    return this.delegate.plus(coroutineContext);
  }
}
