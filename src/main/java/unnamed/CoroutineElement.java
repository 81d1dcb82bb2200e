/*
 * Provides a singleton coroutine context element that also serves as its own key. fold, get and
 * minusKey use the standard Element default implementations, and plus hands the other context and
 * this element to DefaultImpls.d.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class CoroutineElement implements CoroutineContext.Element, CoroutineContext.Key {
    public static final CoroutineElement INSTANCE = new CoroutineElement();

    @Override
    public Object fold(Object object, Function2 function2) {
        return CoroutineContext.Element.DefaultImpls.fold(this, object, function2);
    }

    @Override
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public CoroutineContext.Key getKey() {
        // Returning this makes INSTANCE both key and element, so looking up INSTANCE in a context
        // that holds it returns this same object.
        return this;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext coroutineContext) {
        return CoroutineContext.Element.DefaultImpls.d(coroutineContext, this);
    }
}
