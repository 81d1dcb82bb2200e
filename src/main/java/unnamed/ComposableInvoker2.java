/*
 * Captures every argument of a profile-content call at construction, so the call can be replayed
 * later through the two-argument function interface with only a Composer supplied.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker2 implements Function2 {
    public final Function0 trailingAction;
    public final Function0 leadingAction;
    public final long colorValue;
    public final float maxHeight;
    public final float maxWidth;
    public final float minHeight;
    public final float minWidth;
    public final int defaultFlags;
    public final int changedFlags;
    public final Function0 secondaryAction;
    public final Function0 quaternaryAction;
    public final Function0 tertiaryAction;
    public final OperatorProfileUiState state;

    /**
     * Arguments are stored exactly as given and none is checked, so the actions that run later are
     * the ones passed here.
     */
    public ComposableInvoker2(OperatorProfileUiState operatorProfileUiState, float minWidth, float minHeight, float maxWidth, float maxHeight, long colorValue, Function0 leadingAction, Function0 trailingAction, Function0 secondaryAction, Function0 tertiaryAction, Function0 quaternaryAction, int changedFlags, int defaultFlags) {
        this.state = operatorProfileUiState;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.colorValue = colorValue;
        this.leadingAction = leadingAction;
        this.trailingAction = trailingAction;
        this.secondaryAction = secondaryAction;
        this.tertiaryAction = tertiaryAction;
        this.quaternaryAction = quaternaryAction;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * p2 is unboxed only for its type; its value is unused, and a null or non-Integer p2 throws.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Integer) p2).intValue();
        // The changed flags get their lowest bit forced on before mixing: 4 becomes 5, and 5 stays
        // 5. The default flags are mixed unchanged. Both results go to ProfileContent with the
        // captured arguments, and Unit.INSTANCE is returned as the function result.
        int _internal_updated_changed_flags = ComposeUtils.mixBits(this.changedFlags | 1);
        int _default_flags = ComposeUtils.mixBits(this.defaultFlags);
        OperatorProfileComposables.ProfileContent(this.state, this.minWidth, this.minHeight, this.maxWidth, this.maxHeight, this.colorValue, this.leadingAction, this.trailingAction, this.secondaryAction, this.tertiaryAction, this.quaternaryAction, (Composer) p1, _internal_updated_changed_flags, _default_flags);
        return Unit.INSTANCE;
    }
}
