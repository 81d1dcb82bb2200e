/*
 * Binder proxy that hands its binder, descriptor and code unchanged to BinderProxyBase.
 */
package unnamed;

import android.os.IBinder;

public final class BinderConnection extends BinderProxyBase {
   public BinderConnection(IBinder binder, String descriptor, int code) {
      super(binder, descriptor, code);
   }
}
