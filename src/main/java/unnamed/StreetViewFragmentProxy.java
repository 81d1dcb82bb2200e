/*
 * A binder proxy that passes its binder, interface descriptor and int unchanged to
 * BinderProxyBase.
 */
package unnamed;

import android.os.IBinder;

public final class StreetViewFragmentProxy extends BinderProxyBase {
    public StreetViewFragmentProxy(IBinder iBinder, String descriptor, int i) {
        super(iBinder, descriptor, i);
    }
}
