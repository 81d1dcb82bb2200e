/*
 * Two-argument function that takes a composer and an Integer, then either emits one id.q call
 * built from the captured color, context, action, marker and text, or skips through Q. Both
 * variants run the same steps and differ only in three constants: the ContextActionLambda variant
 * (2 for variant 0, 1 otherwise), the composableLambda key, and the ComposableDispatcher variant
 * (4 or 3). The returned value is always Unit.INSTANCE.
 */
package unnamed;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SurfaceContentLambda implements Function2 {
    public final int variant;
    public final long color;
    public final Context context;
    public final Function0 action;
    public final PlaybackMarker marker;
    public final String text;

    public SurfaceContentLambda(long color, Context context, Function0 action, PlaybackMarker marker, String text, int variant) {
        this.variant = variant;
        this.color = color;
        this.context = context;
        this.action = action;
        this.marker = marker;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                j03 composer = (j03) obj;
                int intValue = ((Integer) obj2).intValue();
                u03 impl = (u03) composer;
                // N receives bit 0 of the int and whether its low two bits differ from 2. An int
                // of 2 gives (0, false) and 3 gives (1, true). Content is emitted only when N
                // returns true.
                if (impl.N(intValue & 1, (intValue & 3) != 2)) {
                    ButtonColorSet colors = ButtonDefaults2.colors(this.color, 0L, impl, 14);
                    final Context context = this.context;
                    final Function0 exitCallback = this.action;
                    // The single | evaluates both h and f on every call, so neither is skipped
                    // when the first already reports true.
                    boolean changed = impl.h(context) | impl.f(exitCallback);
                    Object localTO = impl.I();

                    // The object from I() is reused across calls. A new ContextActionLambda is
                    // built and stored with h0 only when a check above returned true or I() gave
                    // the empty marker.
                    if (changed || localTO == j03.a.getEmpty()) {
                        localTO = new ContextActionLambda(context, exitCallback, 2);
                        impl.h0(localTO);
                    }

                    final Function0 dismissClickLambda = (Function0) localTO;

                    final String data = text;
                    id.q(dismissClickLambda, null, false, null, colors,
                            null, null, null, marker,
                            AppUtils.composableLambda(1142677509, impl, new ComposableDispatcher(data, 4)),
                            impl, 905969664, 238);
                } else {
                    impl.Q();
                }
                return Unit.INSTANCE;
            }
            default: {
                j03 composer = (j03) obj;
                int i = (Integer) obj2;
                u03 impl = (u03) composer;
                if (impl.N(i & 1, (i & 3) != 2)) {
                    ButtonColorSet chatColorScheme = ButtonDefaults2.colors(this.color, 0L, impl, 14);
                    final Context context = this.context;
                    final Function0 exitCallback = this.action;
                    boolean shouldUpdate = impl.h(context) | impl.f(exitCallback);
                    Object localTO = impl.I();
                    if (shouldUpdate || localTO == j03.a.getEmpty()) {
                        localTO = new ContextActionLambda(context, exitCallback, 1);
                        impl.h0(localTO);
                    }

                    final Function0 dismissClickLambda = (Function0) localTO;

                    String text = this.text;
                    id.q(dismissClickLambda, null, false, null, chatColorScheme,
                            null, null, null, marker,
                            AppUtils.composableLambda(878030019, impl, new ComposableDispatcher(text, 3)),
                            impl, 905969664, 238);
                } else {
                    impl.Q();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
