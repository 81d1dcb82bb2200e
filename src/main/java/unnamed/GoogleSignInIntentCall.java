/*
 * Sign-in API call that, when executed, sends the connection's GoogleSignInOptions to the remote
 * sign-in service over a parcel. callbackType selects the request: 0 uses transaction code 102
 * with a callback of type 0, and any other value uses 103 with a callback of type 1. For every
 * type, a failure result is the Status itself.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

public final class GoogleSignInIntentCall extends ApiCall {
    public final int callbackType;

    public GoogleSignInIntentCall(ApiClientHandle client, int callbackType) {
        super(SignInApis.signInApi, client);
        this.callbackType = callbackType;
    }

    @Override
    public final CallResult createFailedResult(Status status) {
        // Every callbackType, listed or not, returns the Status directly, so Status must serve as
        // the CallResult here.
        switch (this.callbackType) {
            case 0:
            case 1:
            default:
                return status;
        }
    }

    @Override
    public final void doExecute(ClientConnection wrapper) {
        switch (this.callbackType) {
            case 0: {
                SignInClientConnection signInRequest = (SignInClientConnection) wrapper;
                SignInService service = (SignInService) signInRequest.getService();
                SignInCallback callback = new SignInCallback(this, 0);
                GoogleSignInOptions options = signInRequest.signInOptions;

                Parcel parcel = service.obtainData();

                int flags = ParcelHelper.flags;
                // The callback binder is written before the options, so the parcel carries the
                // binder first and the options second.
                parcel.writeStrongBinder(callback);

                ParcelHelper.writeParcelable(parcel, options);

                service.transact(parcel, 102);
                return;
            }
            // Any callbackType other than 0 takes this path, which is identical except for
            // callback type 1 and code 103.
            default: {
                SignInClientConnection signInRequest = (SignInClientConnection) wrapper;
                SignInService service = (SignInService) signInRequest.getService();
                SignInCallback callback = new SignInCallback(this, 1);
                GoogleSignInOptions options = signInRequest.signInOptions;

                Parcel parcel = service.obtainData();

                int flags = ParcelHelper.flags;
                parcel.writeStrongBinder(callback);

                ParcelHelper.writeParcelable(parcel, options);

                service.transact(parcel, 103);
                return;
            }
        }
    }
}
