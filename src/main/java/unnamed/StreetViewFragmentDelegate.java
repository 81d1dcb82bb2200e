/*
 * Forwards the lifecycle of a street view panorama fragment over a binder connection. Each
 * callback writes its arguments into a parcel and sends a transaction with a fixed code, and any
 * RemoteException is rethrown as the unchecked RemoteCallException. Bundles are not sent as given:
 * each is copied into a fresh Bundle with BundleArgsHelper, the copy is sent, and afterward the
 * copy is written back into the caller's bundle. onCreateView and onSaveInstanceState wait for a
 * reply; the other calls use transactVoid.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.SupportStreetViewPanoramaFragment;

public final class StreetViewFragmentDelegate implements FragmentLifecycleDelegate {
    public final BinderConnection delegate;
    public final Fragment fragment;

    public StreetViewFragmentDelegate(SupportStreetViewPanoramaFragment supportStreetViewPanoramaFragment, BinderConnection connection) {
        // Both arguments are checked before being stored, and a null connection fails before the
        // fragment is looked at.
        ArgChecks.checkNotNull(connection);
        this.delegate = connection;
        ArgChecks.checkNotNull(supportStreetViewPanoramaFragment);
        this.fragment = supportStreetViewPanoramaFragment;
    }

    public final void getStreetViewPanoramaAsync() {
        try {
            BinderProxyBase binderProxyBase = this.delegate;
            // Sends a new callback stub as the only argument under code 12, without waiting for a
            // reply.
            StreetViewCallbackStub callback = new StreetViewCallbackStub(1);
            Parcel parcel = binderProxyBase.obtainParcel();
            ParcelWriter.writeInterface(parcel, callback);
            binderProxyBase.transactVoid(parcel, 12);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        WrappedObject viewWrapper;
        try {
            // Because the work is done on a copy, the caller's bundle changes only through the
            // copy-back after the transaction succeeds.
            Bundle copy = new Bundle();
            BundleArgsHelper.copyBundle(bundle, copy);
            BinderProxyBase binderProxyBase = this.delegate;
            BinderObjectWrapper inflaterWrapper = new BinderObjectWrapper(layoutInflater);
            BinderObjectWrapper containerWrapper = new BinderObjectWrapper(viewGroup);
            Parcel parcel = binderProxyBase.obtainParcel();
            // Order matters: the inflater, container and bundle copy are written in that sequence
            // for code 4.
            ParcelWriter.writeInterface(parcel, inflaterWrapper);
            ParcelWriter.writeInterface(parcel, containerWrapper);
            ParcelWriter.writeParcelable(parcel, copy);
            Parcel reply = binderProxyBase.transactForReply(parcel, 4);
            // The reply's strong binder is wrapped and the reply recycled; the wrapper is turned
            // into the View after the try block.
            viewWrapper = BinderObjectWrapper.asInterface(reply.readStrongBinder());
            reply.recycle();
            BundleArgsHelper.copyBundle(copy, bundle);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
        return (View) BinderObjectWrapper.unwrap(viewWrapper);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        try {
            Bundle copy = new Bundle();
            BundleArgsHelper.copyBundle(bundle, copy);
            Bundle arguments = this.fragment.getArguments();
            // Passes StreetViewPanoramaOptions from the fragment's arguments inside the sent
            // bundle; if there are no arguments, or no such key, nothing is added.
            if (arguments != null && arguments.containsKey("StreetViewPanoramaOptions")) {
                BundleArgsHelper.putParcelable(copy, "StreetViewPanoramaOptions", arguments.getParcelable("StreetViewPanoramaOptions"));
            }
            BinderProxyBase binderProxyBase = this.delegate;
            Parcel parcel = binderProxyBase.obtainParcel();
            ParcelWriter.writeParcelable(parcel, copy);
            binderProxyBase.transactVoid(parcel, 3);
            BundleArgsHelper.copyBundle(copy, bundle);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    @Override
    public final void onResume() {
        try {
            BinderProxyBase binderProxyBase = this.delegate;
            // Callbacks without arguments send an empty parcel: resume uses code 5, pause 6,
            // release 7, destroy 8, low memory 9, start 13 and stop 14.
            binderProxyBase.transactVoid(binderProxyBase.obtainParcel(), 5);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    @Override
    public final void onPause() {
        try {
            BinderProxyBase binderProxyBase = this.delegate;
            binderProxyBase.transactVoid(binderProxyBase.obtainParcel(), 6);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    @Override
    public final void onDestroy() {
        try {
            BinderProxyBase binderProxyBase = this.delegate;
            binderProxyBase.transactVoid(binderProxyBase.obtainParcel(), 8);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    @Override
    public final void onLowMemory() {
        try {
            BinderProxyBase binderProxyBase = this.delegate;
            binderProxyBase.transactVoid(binderProxyBase.obtainParcel(), 9);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        try {
            Bundle copy = new Bundle();
            BundleArgsHelper.copyBundle(bundle, copy);
            BinderProxyBase binderProxyBase = this.delegate;
            Parcel parcel = binderProxyBase.obtainParcel();
            ParcelWriter.writeParcelable(parcel, copy);
            Parcel reply = binderProxyBase.transactForReply(parcel, 10);
            // A reply int of 0 means no bundle came back and the copy stays as sent; otherwise the
            // returned state is read into the copy before it is written back.
            if (reply.readInt() != 0) {
                copy.readFromParcel(reply);
            }
            reply.recycle();
            BundleArgsHelper.copyBundle(copy, bundle);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    @Override
    public final void onInflate(Activity activity, Bundle bundle, Bundle savedState) {
        try {
            Bundle copy = new Bundle();
            BundleArgsHelper.copyBundle(savedState, copy);
            BinderProxyBase binderProxyBase = this.delegate;
            BinderObjectWrapper activityWrapper = new BinderObjectWrapper(activity);
            Parcel parcel = binderProxyBase.obtainParcel();
            ParcelWriter.writeInterface(parcel, activityWrapper);
            // The second parcelable slot receives null rather than the bundle parameter, and the
            // copy of savedState fills the third slot.
            ParcelWriter.writeParcelable(parcel, null);
            ParcelWriter.writeParcelable(parcel, copy);
            binderProxyBase.transactVoid(parcel, 2);
            BundleArgsHelper.copyBundle(copy, savedState);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    @Override
    public final void onStart() {
        try {
            BinderProxyBase binderProxyBase = this.delegate;
            binderProxyBase.transactVoid(binderProxyBase.obtainParcel(), 13);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    @Override
    public final void onStop() {
        try {
            BinderProxyBase binderProxyBase = this.delegate;
            binderProxyBase.transactVoid(binderProxyBase.obtainParcel(), 14);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    @Override
    public final void onReleaseResources() {
        try {
            BinderProxyBase binderProxyBase = this.delegate;
            binderProxyBase.transactVoid(binderProxyBase.obtainParcel(), 7);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

}
