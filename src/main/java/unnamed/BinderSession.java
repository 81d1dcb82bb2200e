/*
 * Final subclass that passes a remote binder, a descriptor and a transaction code unchanged to
 * BinderProxyBase.
 */
package unnamed;

import android.os.IBinder;

public final class BinderSession extends BinderProxyBase {
    public BinderSession(IBinder remote, String descriptor, int callTransaction) {
        super(remote, descriptor, callTransaction);
    }
}
