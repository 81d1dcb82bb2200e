/*
 * Adapts FlagContent to a two-argument function, passing the stored enabled, scale, state and
 * onAction values with the composer it is given.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FlagInvoker implements Function2 {
    public final Function0 onAction;
    public final boolean enabled;
    public final float scale;
    public final FlagState state;

    public FlagInvoker(boolean enabled, float scale, FlagState state, Function0 onAction, int dummy) {
        this.enabled = enabled;
        this.scale = scale;
        this.state = state;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // The second argument must be an Integer; the cast fails otherwise, and its value is not
        // used.
        j03 composer = (j03) composerObject;
        ((Integer) changedObject).intValue();
        // The result of dyb.B(1) goes to FlagContent as its last argument.
        int mBits = dyb.B(1);
        FlagContentKt.FlagContent(this.enabled, this.scale, this.state, this.onAction, composer, mBits);
        return Unit.INSTANCE;
    }
}
