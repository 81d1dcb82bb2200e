/*
 * Adds the SessionCallback type to a BinderProxyBase, passing the binder, string and int unchanged
 * to the base constructor.
 */
package unnamed;

import android.os.IBinder;

public final class SessionBinderProxy extends BinderProxyBase implements SessionCallback {
    public SessionBinderProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
