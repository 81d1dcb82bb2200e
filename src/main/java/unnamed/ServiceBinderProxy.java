/*
 * Passes a binder, an interface token and an ordinal unchanged to BinderProxyBase, adding no
 * behaviour.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceBinderProxy extends BinderProxyBase {
    public ServiceBinderProxy(IBinder binder, String interfaceToken, int classOrdinal) {
        super(binder, interfaceToken, classOrdinal);
    }
}
