/*
 * Stores one of two argument sets and replays it when invoked with a Composer: mode 0 forwards the
 * stored values to ThemeUtils2.dispatch, and mode 1 forwards them to
 * ChatUiUtils.EditableTextField. The constructor used fixes mode, and invoke casts the shared
 * Object and Function fields back to that constructor's parameter types, so the two must stay
 * matched. Each call passes on the Composer it receives and returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DeferredActionHandler implements Function2 {
    public final Object name;
    public final Object config;
    public final Object session;
    public final Object request;
    public final Function onComplete;
    public final Function1 onResult;
    public final int count;
    public final Function callback;
    public final int mode;

    /**
     * Mode 0 constructor; its mode argument is not stored, and the field is set to 0.
     */
    public DeferredActionHandler(int count, ActivityHolder name, ActivityHolder config, ActivityHolder session, Function1 onResult, Function2 callback, ActivityHolder request, Function1 onComplete, int mode) {
        this.mode = 0;
        this.count = count;
        this.name = name;
        this.config = config;
        this.session = session;
        this.onResult = onResult;
        this.callback = callback;
        this.request = request;
        this.onComplete = onComplete;
    }

    @Override
    public Object invoke(Object target, Object changedFlags) {
        // Case 0 pairs with the first constructor; default handles mode 1 from the second.
        switch (mode) {
            case 0:
                final Composer composer = (Composer) target;
                ((Integer) changedFlags).getClass();
                // The Integer cast above throws for a non-Integer or null second argument; its
                // value is not used, and the flags passed on come only from mixBits(1).
                int flags = ComposeUtils.mixBits(1);
                ThemeUtils2.dispatch(count, (ActivityHolder) name, (ActivityHolder) config, (ActivityHolder) session, onResult, (Function2) callback, (ActivityHolder) request, (Function1) onComplete, composer, flags);
                return Unit.INSTANCE;
            default:
                final Composer composer2 = (Composer) target;
                ((Integer) changedFlags).getClass();
                int flags2 = ComposeUtils.mixBits(1);
                ChatUiUtils.EditableTextField((String) name, (TextFieldValue) config, (Modifier2) session, (FocusRequester) request, count, onResult, (Function0) onComplete, (Function0) callback, composer2, flags2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Mode 1 constructor; like the other, it ignores its mode argument.
     */
    public DeferredActionHandler(String name, TextFieldValue config, Modifier2 session, FocusRequester request, int count, Function1 onResult, Function0 onComplete, Function0 callback, int mode) {
        this.mode = 1;
        this.name = name;
        this.config = config;
        this.session = session;
        this.request = request;
        this.count = count;
        this.onResult = onResult;
        this.onComplete = onComplete;
        this.callback = callback;
    }
}
