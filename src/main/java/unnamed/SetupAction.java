/*
 * Prepares the context through CoroutineUtil, then calls block with the owner and the holder's
 * current spec. Both mode branches do the same thing.
 */
package unnamed;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SetupAction implements Function0<Unit> {
    public final int mode;
    public final Context context;
    public final Function2 block;
    public final StyleSpecHolder holder;
    public final TextStyleOption owner;

    public SetupAction(Context context, Function2 function2, TextStyleOption textStyleOption, StyleSpecHolder styleSpecHolder, int i) {
        this.mode = i;
        this.context = context;
        this.block = function2;
        this.owner = textStyleOption;
        this.holder = styleSpecHolder;
    }

    @Override
    public final Unit invoke() {
        switch (this.mode) {
            case 0:
                CoroutineUtil.prepare(this.context);
                // The spec is read at invoke time, not at construction, so a later change to
                // holder.spec is picked up.
                StyleSpec spec = this.holder.spec;
                this.block.invoke(this.owner, spec);
                return Unit.INSTANCE;
            default:
                CoroutineUtil.prepare(this.context);
                StyleSpec spec2 = this.holder.spec;
                this.block.invoke(this.owner, spec2);
                return Unit.INSTANCE;
        }
    }
}
