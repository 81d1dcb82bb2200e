/*
 * Adapts two Kotlin functions to the value transformer contract. format hands the value to the
 * one-argument function, and parse hands the encoder and value to the two-argument one; both
 * return the function's result unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FunctionAdapter2 implements ValueTransformer {
    public final Function2 action;
    public final Function1 transform;

    @Override
    public final Object format(Object object) {
        return transform.invoke(object);
    }

    @Override
    public final Object parse(Encoder encoder, Object value) {
        return action.invoke(encoder, value);
    }

    public FunctionAdapter2(Function2 action, Function1 transform) {
        this.action = action;
        this.transform = transform;
    }
}
