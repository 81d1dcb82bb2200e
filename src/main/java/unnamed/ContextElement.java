package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Coroutine context element that can apply itself to a given context.
 */
public interface ContextElement extends CoroutineContext.Element {
    Object applyContext(CoroutineContext context);
}
