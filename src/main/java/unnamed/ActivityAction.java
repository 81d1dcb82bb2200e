/*
 * Wraps a MainActivity, a key, a long value and an extra string as a no-argument Kotlin function.
 * When invoked, type 0 passes those four values to MainActivity.onPortalSwitched, and any other
 * type passes them to MainActivity.switchPortal2, returning that call's result.
 */
package unnamed;

import com.zoho.salesiq.MainActivity;

import kotlin.jvm.functions.Function0;

public final class ActivityAction implements Function0 {
    public final int type;
    public final MainActivity activity;
    public final String key;
    public final long value;
    public final String extra;

    public ActivityAction(MainActivity activity, String key, long value, String extra, int type) {
        this.type = type;
        this.activity = activity;
        this.key = key;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return MainActivity.onPortalSwitched(this.activity, this.key, this.value, this.extra);
            default:
                return MainActivity.switchPortal2(this.activity, this.key, this.value, this.extra);
        }
    }
}
