/*
 * A coroutine exception handler, registered under the key it is given, whose handleException
 * discards every exception delivered to it.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class NoOpExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
	public NoOpExceptionHandler(CoroutineContext.Key<? super CoroutineExceptionHandler> key) {
		super(key);
	}

	@Override
	public final void handleException(CoroutineContext context, Throwable exception) {
		// Exceptions are ignored.
	}
}
