/*
 * Subclass that only forwards binder, descriptor and code to BinderProxyBase.
 */
package unnamed;

import android.os.IBinder;

public final class BinderConnection2 extends BinderProxyBase {
   public BinderConnection2(IBinder binder, String descriptor, int code) {
      super(binder, descriptor, code);
   }
}
