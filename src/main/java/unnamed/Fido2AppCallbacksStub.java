/*
 * Binder stub for the IFido2AppCallbacks interface that turns one incoming transaction into a
 * callback result. onTransact checks the interface token, reads an optional Status and an optional
 * PendingIntent, rejects leftover data and hands both to deliverResult with the stored callback.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.BadParcelableException;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class Fido2AppCallbacksStub extends Binder implements IInterface {
    public final ApiCallback callback;

    public Fido2AppCallbacksStub(ApiCallback taskCompletionSource) {
        super();
        this.callback = taskCompletionSource;
        attachInterface(this, "com.google.android.gms.fido.fido2.internal.regular.IFido2AppCallbacks");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes above 16777215, the last user transaction code, go to Binder's own handling first;
        // codes in range must carry this interface's token.
        if (i > 16777215) {
            if (super.onTransact(i, parcel, parcel2, i2)) {
                return true;
            }
        } else {
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        // Only code 1 is handled; any other code, including system codes Binder did not claim,
        // returns false.
        if (i != 1) {
            return false;
        }
        Parcelable.Creator<Status> creator = Status.CREATOR;
        int marker = ParcelHelpers.MARKER;
        // Each parcelable is preceded by an int flag; 0 means null, and the object read is
        // skipped.
        Status createFromParcel = parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
        PendingIntent createFromParcel2 = parcel.readInt() == 0 ? null : PendingIntent.CREATOR.createFromParcel(parcel);
        int dataAvail = parcel.dataAvail();
        // Leftover bytes mean the sender wrote more than this reader expects, so the call fails
        // instead of delivering part of the data.
        if (dataAvail > 0) {
            throw new BadParcelableException(Helpers.concatIntString(dataAvail, "Parcel data not fully consumed, unread size: "));
        }
        // Either value may be null when it reaches the callback.
        ComposeResources.deliverResult(createFromParcel, createFromParcel2, this.callback);
        return true;
    }
}
