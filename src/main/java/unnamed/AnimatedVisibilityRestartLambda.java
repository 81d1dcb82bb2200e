/*
 * Captures every argument of one animated-visibility call so it can be replayed later. The
 * two-argument invoke takes a composer and passes it, with all captured fields, to
 * KeyEventUtils.animatedVisibility. The stored changed mask gets its lowest bit set and goes
 * through RecomposeFlags.update before each replay, while defaultMask is passed unchanged. The
 * changedFlags argument of invoke is ignored.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class AnimatedVisibilityRestartLambda extends Lambda implements Function2 {
    final VisibilityReceiverScope scope;
    final boolean visible;
    final UiModifier modifier;
    final EnterAnimation enter;
    final ExitAnimation exit;
    final String label;
    final Function3<VisibilityContentScope, ComposerHandle, Integer, Unit> contentComposable;
    final int changed;
    final int defaultMask;

    public AnimatedVisibilityRestartLambda(VisibilityReceiverScope scope, boolean visible, UiModifier modifier,
            EnterAnimation enter, ExitAnimation exit, String label,
            Function3<? super VisibilityContentScope, ? super ComposerHandle, ? super Integer, Unit> contentComposable,
            int changed, int defaultMask) {
        // super(2) declares an arity of two, matching the composer and flags that invoke takes.
        super(2);
        this.scope = scope;
        this.visible = visible;
        this.modifier = modifier;
        this.enter = enter;
        this.exit = exit;
        this.label = label;
        // The unchecked cast narrows the wildcard-typed parameter to the field's exact type, so a
        // wrong element type fails only when the content is called.
        this.contentComposable = (Function3<VisibilityContentScope, ComposerHandle, Integer, Unit>) contentComposable;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    @Override
    public Object invoke(Object composer, Object changedFlags) {
        // Unboxes through Number so any numeric box is accepted, then discards the value;
        // returning Unit satisfies the generic Function2 contract.
        invoke((ComposerHandle) composer, ((Number) changedFlags).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ComposerHandle composer, int changedFlags) {
        // changed | 1 forces the lowest bit on whatever the captured value was; for example 6
        // becomes 7 before update.
        KeyEventUtils.animatedVisibility(this.scope, this.visible, this.modifier, this.enter, this.exit, this.label,
                this.contentComposable, composer, RecomposeFlags.update(this.changed | 1), this.defaultMask);
    }
}
