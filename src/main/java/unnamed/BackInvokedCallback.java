/*
 * Adapts an Android back-invocation event to a Kotlin Function0, and the kind given at
 * construction decides whether a null callback is tolerated.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

import kotlin.jvm.functions.Function0;

public final class BackInvokedCallback implements OnBackInvokedCallback {
    public final int kind;
    public final Function0 callback;

    public BackInvokedCallback(Function0 onBackPressedCallback, int kind) {
        this.kind = kind;
        this.callback = onBackPressedCallback;
    }

    public final void onBackInvoked() {
        Function0 onBackPressedCallback;
        // Kind 0 checks for null before invoking, while any other kind calls invoke directly, so a
        // null callback there throws NullPointerException.
        switch (kind) {
            case 0:
                onBackPressedCallback = this.callback;
                if (onBackPressedCallback != null) {
                    onBackPressedCallback.invoke();
                }
                break;
            default:
                this.callback.invoke();
                break;
        }
    }
}
