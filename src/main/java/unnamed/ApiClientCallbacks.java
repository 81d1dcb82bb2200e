/*
 * Forwards connection callbacks to a client: c, f, j and v do nothing, while s and u call
 * client.h() first, and p submits a call. p adds the call to a registry set and gives it the
 * registry's shared result holder. It then runs the call against the API client stored under the
 * call's key. A remote error fails the call with status 8. If that API client is disconnected and
 * its key is in client.g, the call fails with status 17 instead.
 */
package unnamed;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.Set;

public final class ApiClientCallbacks implements zgi {
   public final bhi client;

   public ApiClientCallbacks(bhi client) {
      this.client = client;
   }

   @Override
   public final void c(Bundle bundle) {
   }

   @Override
   public final void f() {
   }

   @Override
   public final void j() {
   }

   @Override
   public final ey0 p(ey0 call) {
      bhi client = this.client;
      try {
         rji registry = client.m.w;
         ((Set) registry.b).add(call);
         xhi resultHolder = (xhi) registry.c;
         call.i.set(resultHolder);
         q20 apiKey = call.q;
         p20 apiClient = (p20) client.m.o.get(apiKey);
         yxb.q(apiClient, "Appropriate Api was not requested.");
         // The call runs when its API client is connected, or when client.g has no entry for the
         // key; otherwise control falls through to status 17.
         if (apiClient.isConnected() || !client.g.containsKey(apiKey)) {
            try {
               call.t0(apiClient);
            } catch (DeadObjectException e) {
               // DeadObjectException extends RemoteException, so it must be caught first. It sets
               // status 8 and is rethrown to the outer handler. Other remote errors only set the
               // status.
               call.u0(new Status(8, e.getLocalizedMessage(), null, null));
               throw e;
            } catch (RemoteException e) {
               call.u0(new Status(8, e.getLocalizedMessage(), null, null));
            }
            return call;
         }
         call.u0(new Status(17, null, null, null));
         return call;
      } catch (DeadObjectException e) {
         // the remote side died; post a message to the client's handler
         ngi message = new ngi(this, this);
         Handler handler = client.e;
         // By this point status 8 is already set on the call; message code 1 carries the ngi
         // wrapper to the client's handler, and the same call is returned.
         handler.sendMessage(handler.obtainMessage(1, message));
         return call;
      }
   }

   @Override
   public final void s(int cause) {
      bhi client = this.client;
      client.h();
      client.n.m(cause);
   }

   @Override
   public final boolean u() {
      bhi client = this.client;
      // getClass() here only forces a NullPointerException if m is null; the method then returns
      // true every time.
      client.m.getClass();
      client.h();
      return true;
   }

   @Override
   public final void v(a53 result, z20 api, boolean optional) {
   }
}
