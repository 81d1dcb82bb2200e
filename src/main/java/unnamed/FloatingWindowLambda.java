/*
 * A Function2 holding captured arguments for one of two composable calls, chosen by which
 * constructor was used. The first constructor sets type 0 and stores an onClick Function0 in
 * payload, and invoke then calls ComposableButtons.ColorWheelButton and returns Unit. The second
 * sets type 1 with a String payload, and invoke hands everything to
 * LocalFloatingWindowKt.invokeFloatingViewAction and returns its result.
 */
package unnamed;

import com.zoho.zsiqavlibrary.ui.component.pip.LocalFloatingWindowKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FloatingWindowLambda implements Function2 {
    public final int type;
    public final long value;
    public final boolean flag;
    public final Modifier2 modifier;
    public final boolean enabled;
    public final Object payload;
    public final int changedFlags;
    public final int defaultFlags;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.type) {
            case 0: {
                Function0 onClick = (Function0) this.payload;
                UiComposer composer = (UiComposer) composerArg;
                ((Integer) changedArg).getClass();
                // The low bit is set before ChangedFlags.update; for example, changedFlags 6
                // becomes 7.
                int updatedFlags = ChangedFlags.update(this.changedFlags | 1);
                ComposableButtons.ColorWheelButton(this.value, this.flag, this.modifier, this.enabled, onClick, composer, updatedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                String text = (String) this.payload;
                UiComposer composer = (UiComposer) composerArg;
                int intValue = (Integer) changedArg;
                // Unlike case 0, the changed int is unboxed and forwarded, and the callee's return
                // value is returned in place of Unit.
                return LocalFloatingWindowKt.invokeFloatingViewAction(this.modifier, this.flag, this.value, text, this.enabled, this.changedFlags, this.defaultFlags, composer, intValue);
            }
        }
    }

    public FloatingWindowLambda(long value, boolean flag, Modifier2 modifier, boolean enabled, Function0 onClick, int changedFlags, int defaultFlags) {
        this.type = 0;
        this.value = value;
        this.flag = flag;
        this.modifier = modifier;
        this.enabled = enabled;
        this.payload = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public FloatingWindowLambda(Modifier2 modifier, boolean flag, long value, String text, boolean enabled, int changedFlags, int defaultFlags) {
        this.type = 1;
        this.modifier = modifier;
        this.flag = flag;
        this.value = value;
        this.payload = text;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
