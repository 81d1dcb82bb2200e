/*
 * Client-side binder proxy for a scroll listener: each callback writes the interface token, one
 * int for its first argument and an optional Bundle into a Parcel, then sends it to remote. The
 * remote field must be set before any call, and asBinder returns that same object.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ScrollEventProxy implements ScrollEventListener {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void onGreatestScrollPercentageIncreased(int i, Bundle bundle) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        try {
            parcelObtain.writeInterfaceToken(ScrollEventListener.DESCRIPTOR);
            parcelObtain.writeInt(i);
            // Writes 1 followed by the Bundle's contents, or just 0 for a null Bundle, so null and
            // empty stay distinct.
            if (bundle != null) {
                parcelObtain.writeInt(1);
                bundle.writeToParcel(parcelObtain, 0);
            } else {
                parcelObtain.writeInt(0);
            }
            // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed and the call does not
            // wait; codes 3, 4 and 2 select the remote method.
            this.remote.transact(3, parcelObtain, null, 1);
        } finally {
            // Recycled in finally so the pooled parcel is returned even when transact throws.
            parcelObtain.recycle();
        }
    }

    @Override
    public final void onSessionEnded(boolean z, Bundle bundle) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        try {
            parcelObtain.writeInterfaceToken(ScrollEventListener.DESCRIPTOR);
            parcelObtain.writeInt(z ? 1 : 0);
            if (bundle != null) {
                parcelObtain.writeInt(1);
                bundle.writeToParcel(parcelObtain, 0);
            } else {
                parcelObtain.writeInt(0);
            }
            this.remote.transact(4, parcelObtain, null, 1);
        } finally {
            parcelObtain.recycle();
        }
    }

    @Override
    public final void onVerticalScrollEvent(boolean z, Bundle bundle) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        try {
            parcelObtain.writeInterfaceToken(ScrollEventListener.DESCRIPTOR);
            parcelObtain.writeInt(z ? 1 : 0);
            if (bundle != null) {
                parcelObtain.writeInt(1);
                bundle.writeToParcel(parcelObtain, 0);
            } else {
                parcelObtain.writeInt(0);
            }
            this.remote.transact(2, parcelObtain, null, 1);
        } finally {
            parcelObtain.recycle();
        }
    }
}
