/*
 * Parcelable creator that rebuilds a LocationEvent from a parcel and allocates LocationEvent
 * arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.mapbox.android.telemetry.LocationEvent;

public final class LocationEventCreator implements Parcelable.Creator {
    @Override
    public Object[] newArray(int size) {
        return new LocationEvent[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new LocationEvent(parcel, null);
    }
}
