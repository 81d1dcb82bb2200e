/*
 * Receives binder calls from the maps library as one of two listener kinds, chosen by the
 * constructor: camera-idle for a GoogleMapController and map-click for a LocationMapCallback. On
 * camera-idle it asks the map delegate for the current camera position over a binder transaction
 * and passes the target to the controller as a Location. On map-click it reads the clicked LatLng,
 * applies the fragment's distance limit, and moves the marker and the stored selection. Only
 * transaction code 1 is handled; any other code returns false.
 */
package unnamed;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.zoho.livechat.android.ui.fragments.WidgetLocationDialogFragment;

public final class MapListenerStub extends BinderStub {
    /**
     * 0 means camera-idle; any other value is handled as map-click, and target is cast to the
     * matching type.
     */
    public final int kind;
    public final Object target;

    public MapListenerStub(GoogleMapController googleMapController) {
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener", 4);
        this.kind = 0;
        this.target = googleMapController;
    }

    public MapListenerStub(LocationMapCallback locationMapCallback) {
        super("com.google.android.gms.maps.internal.IOnMapClickListener", 4);
        this.kind = 1;
        this.target = locationMapCallback;
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel parcel2) {
        switch (this.kind) {
            case 0:
                if (code != 1) {
                    return false;
                }
                GoogleMapController googleMapController = (GoogleMapController) this.target;
                MapDelegateProxy delegateProxy = (MapDelegateProxy) googleMapController.map.delegate;
                CameraPosition cameraPosition;
                try {
                    // Asks the map delegate for the current camera position
                    Parcel request = delegateProxy.obtainRequest();
                    Parcel reply = delegateProxy.transact(request, 1);
                    Parcelable.Creator<CameraPosition> creator = CameraPosition.CREATOR;
                    int token = ParcelHelper.initToken;
                    // The reply starts with an int flag, and a nonzero flag means a CameraPosition
                    // follows.
                    cameraPosition = reply.readInt() != 0 ? creator.createFromParcel(reply) : null;
                    reply.recycle();
                } catch (RemoteException e) {
                    // The checked RemoteException is rethrown wrapped in the unchecked
                    // RemoteCallException.
                    throw new RemoteCallException(e);
                }
                LatLng latLng = cameraPosition.target;
                // The provider string is empty because the Location only carries the camera
                // target's latitude and longitude.
                Location location = new Location("");
                location.setLatitude(latLng.latitude);
                location.setLongitude(latLng.longitude);
                googleMapController.updateLocation(location);
                // Writing no exception into the reply tells the caller that the call succeeded.
                parcel2.writeNoException();
                return true;
            default:
                if (code != 1) {
                    return false;
                }
                Parcelable.Creator<LatLng> creator2 = LatLng.CREATOR;
                int token2 = ParcelHelper.initToken;
                // The same presence flag comes before the LatLng. Then checkNoRemainingData checks
                // that the request holds nothing more.
                LatLng clickedLatLng = parcel.readInt() != 0 ? creator2.createFromParcel(parcel) : null;
                ParcelHelper.checkNoRemainingData(parcel);
                WidgetLocationDialogFragment fragment = ((LocationMapCallback) this.target).fragment;
                Double maxDistance = fragment.maxDistance;
                // With no distance limit, the first click creates the marker, and each click then
                // moves it and stores the selection.
                if (maxDistance == null) {
                    if (fragment.marker == null) {
                        MarkerSettings markerSettings = new MarkerSettings();
                        if (clickedLatLng == null) {
                            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
                        }
                        markerSettings.position = clickedLatLng;
                        fragment.marker = fragment.googleMap.addMarker(markerSettings);
                    }
                    fragment.selectedLatLng = clickedLatLng;
                    fragment.marker.setPosition(clickedLatLng);
                } else if (maxDistance.doubleValue() == 0.0) {
                    fragment.selectedLatLng = clickedLatLng;
                    fragment.marker.setPosition(clickedLatLng);
                } else {
                    // Only accept points within the allowed distance of the reference location
                    float[] results = new float[1];
                    // The current location is the reference point, falling back to the initial
                    // one. If both are null the click is ignored.
                    LatLng origin = fragment.currentLatLng;
                    if (origin == null) {
                        origin = fragment.initialLatLng;
                    }
                    if (origin != null) {
                        Location.distanceBetween(origin.latitude, origin.longitude, clickedLatLng.latitude, clickedLatLng.longitude, results);
                        Double limit = fragment.maxDistance;
                        // The distance is in metres and the test is strict. With a 500 limit, a
                        // click 320 m away is accepted and one at exactly 500 m is rejected.
                        if (limit != null && results[0] < limit) {
                            fragment.selectedLatLng = clickedLatLng;
                            fragment.marker.setPosition(clickedLatLng);
                        }
                    }
                }
                // The selection is refreshed on every click, even a rejected one.
                fragment.refreshSelection();
                parcel2.writeNoException();
                return true;
        }
    }
}
