/*
 * Captures every argument of one ColorPickerPanel call so the composable can be invoked again as a
 * two-argument function. invoke passes the captured values unchanged, takes the Composer from its
 * first argument and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaWrapper implements Function2 {
    public final boolean enabled;
    public final Function1 onChange;
    public final boolean expanded;
    public final Function0 onConfirm;
    public final Modifier2 state;
    public final LayoutOrientation modifier;
    public final Function0 onDismiss;
    public final long timeoutMillis;
    public final int changedFlags;

    public ComposableLambdaWrapper(final long timeoutMillis, final boolean enabled, final Modifier2 state, final LayoutOrientation layoutOrientation, final boolean expanded, final Function1 onChange, final Function0 onDismiss, final Function0 onConfirm, final int changedFlags) {
        this.timeoutMillis = timeoutMillis;
        this.enabled = enabled;
        this.state = state;
        this.modifier = layoutOrientation;
        this.expanded = expanded;
        this.onChange = onChange;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Bit 0 is set in the captured flags before they go through ComposeUtils.mixBits; captured
        // 6 becomes 7, and captured 7 stays 7, before mixing.
        final int flags = ComposeUtils.mixBits(this.changedFlags | 0x1);
        UtilityHelpers.ColorPickerPanel(this.timeoutMillis, this.enabled, this.state, this.modifier, this.expanded, this.onChange, this.onDismiss, this.onConfirm, (Composer)o, flags);
        return Unit.INSTANCE;
    }
}
