/*
 * Sends onInvalidated across a Binder to remote as one-way transaction code 1. The parcel holds
 * the interface descriptor followed by the table names.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class StringArrayRemoteProxy implements InvalidationCallback {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onInvalidated(String[] tables) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken(InvalidationCallback.DESCRIPTOR);
            _data.writeStringArray(tables);
            // One-way transaction, no reply parcel
            remote.transact(1, _data, null, 1);
        } finally {
            // Recycling in finally returns the parcel to the pool even when transact throws.
            _data.recycle();
        }
    }
}
