/*
 * Function0 that passes the captured activity, function and mutable state to one of two static
 * MainActivity handlers, chosen by id.
 */
package unnamed;

import com.zoho.salesiq.MainActivity;

import kotlin.jvm.functions.Function0;

public final class MainActivityCallback2 implements Function0 {
    public final MainActivity activity;
    public final int id;
    public final Function0 function;
    public final MutableState mutableState;

    public MainActivityCallback2(MainActivity activity, Function0 function, MutableState mutableState, int id) {
        this.id = id;
        this.activity = activity;
        this.function = function;
        this.mutableState = mutableState;
    }

    @Override
    public final Object invoke() {
        // Id 0 runs the full-screen permission callback; every other id runs the full-screen
        // settings result handler.
        int i = this.id;
        if (i == 0) {
            return MainActivity.invokeFullScreenPermissionCallback(this.activity, this.function, this.mutableState);
        }
        return MainActivity.onFullScreenSettingsResult(this.activity, this.function, this.mutableState);
    }
}
