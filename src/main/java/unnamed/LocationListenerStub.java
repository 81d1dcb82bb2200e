/*
 * Binder stub for location listener callbacks. It decodes incoming transactions and forwards each
 * event to the handler's listener holder as a notifier object.
 */
package unnamed;

import android.location.Location;
import android.os.Parcel;

public final class LocationListenerStub extends TransactionStub implements LocationListenerBinder {
   public static final int DESCRIPTOR_ID;
   public final CallbackAdapter handler;

   static {
      DESCRIPTOR_ID = 0;
   }

   public LocationListenerStub(CallbackAdapter handler) {
      // Registers the location-listener interface descriptor with the base stub; the second
      // argument is passed through as it is.
      super("com.google.android.gms.location.ILocationListener", 3);
      this.handler = handler;
   }

   // Code 1 delivers a location, code 2 a flush.
   @Override
   public final boolean dispatchTransaction(Parcel parcel, int code) {
      if(code != 1) {
         if(code != 2) {
            // Any code other than 1 or 2 returns false and notifies nothing.
            return false;
         }

         handleFlush();
      } else {
         Location location = (Location)ParcelUtils.readParcelable(parcel, Location.CREATOR);
         // The parcel read is finished before the listener is notified.
         ParcelUtils.finishRead(parcel);
         this.handler.getListenerHolder().notifyListener(new CallbackAdapter(location, 29));
      }

      return true;
   }

   public final void handleFlush() {
      // Flushes go through the same listener holder as locations.
      this.handler.getListenerHolder().notifyListener(new ListenerNotifier(this, 14));
   }
}
