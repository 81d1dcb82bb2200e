/*
 * A coroutine-context key type with no fields or methods of its own.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class DispatcherKey implements CoroutineContext.Key {
}
