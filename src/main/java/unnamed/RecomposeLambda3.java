/*
 * Function2 that re-invokes one of two editor layout composables with the arguments it captured.
 * It is called with a composer and an int. mode picks the landscape layout when 0 and the portrait
 * layout otherwise; every other field is passed through unchanged.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class RecomposeLambda3 implements Function2 {
    public final int mode;
    public final ToolStateHolder modifier;
    public final AnimatedVisibilityScope contentState;
    public final ExtendedSubscriber placement;
    public final Modifier2 textStyle;
    /**
     * Change flags captured from the original call; each invocation ORs them with 1 and passes the
     * result through mixBits.
     */
    public final int $$changed;
    public final Function0 onEvent;
    public final Function2 content;
    public final Function3 slotContent;
    public final Function2 leadingContent;
    public final Function2 trailingContent;
    public final Function2 supportingContent;
    public final Function2 background;

    public RecomposeLambda3(ToolStateHolder toolStateHolder, AnimatedVisibilityScope animatedVisibilityScope, ExtendedSubscriber extendedSubscriber, Modifier2 modifier2, Function0 function0, Function2 function2, Function3 function3, Function2 function22, Function2 function23, Function2 function24, Function2 function25, int i, int i2) {
        // The constructor's parameter order differs from the field order: the two ints come last,
        // with mode after $$changed.
        this.mode = i2;
        this.modifier = toolStateHolder;
        this.contentState = animatedVisibilityScope;
        this.placement = extendedSubscriber;
        this.textStyle = modifier2;
        this.onEvent = function0;
        this.content = function2;
        this.slotContent = function3;
        this.leadingContent = function22;
        this.trailingContent = function23;
        this.supportingContent = function24;
        this.background = function25;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                ComposeUtils2.LandscapeEditorLayout(this.modifier, this.contentState, this.placement, this.textStyle, this.onEvent, this.content, this.slotContent, this.leadingContent, this.trailingContent, this.supportingContent, this.background, composer, ComposeUtils.mixBits(this.$$changed | 1));
                // Returns Unit, since the function has no meaningful result.
                return Unit.INSTANCE;
            default:
                // Same call as mode 0 but with the portrait layout; both branches must keep the
                // same argument order.
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ComposeUtils2.PortraitEditorLayout(this.modifier, this.contentState, this.placement, this.textStyle, this.onEvent, this.content, this.slotContent, this.leadingContent, this.trailingContent, this.supportingContent, this.background, composer2, ComposeUtils.mixBits(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
