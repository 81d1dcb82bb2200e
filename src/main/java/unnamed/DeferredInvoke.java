package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Invokes the block with the value boxed as Color3
public final class DeferredInvoke implements Function0 {

    public final Function1 block;
    public final long duration;

    public DeferredInvoke(Function1 block, long duration) {
        this.block = block;
        this.duration = duration;
    }

    /**
     * Each call wraps the same long in a new Color3; the block's result is discarded and Unit
     * returned.
     */
    @Override
    public final Object invoke() {
        Color3 input = new Color3(this.duration);   // Box InlineClass Instance
        this.block.invoke(input);
        return Unit.INSTANCE;
    }
}
