/*
 * Binder stub for the IStatusCallback interface. Transaction code 1 reads a Status parcelable,
 * finishes reading the parcel and passes the status to onStatus. Any other code returns false,
 * marking the transaction as not handled.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public abstract class StatusCallbackStub extends BinderStub implements StatusCallbackApi {

    public StatusCallbackStub() {
        super("com.google.android.gms.common.api.internal.IStatusCallback", 1);
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        if (i == 1) {
            Status status = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
            ParcelHelper.finishRead(parcel);
            onStatus(status);
            return true;
        }
        return false;
    }
}
