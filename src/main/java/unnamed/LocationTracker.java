/*
 * Fetches one device location and hands it to a callback. requestLocation checks the permission
 * and the location services, then either requests a single update with this object as listener,
 * shows a dialog pointing to settings, or asks for fine-location permission. onLocationChanged
 * rounds the coordinates to decimalPlaces before forwarding them. Problems go to the callback's
 * onError.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.zoho.salesiq.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class LocationTracker implements LocationListener {
    public final Activity activity;
    public final LocationPickerController callback;

    /**
     * Number of decimal places kept in the latitude and longitude of each delivered location.
     */
    public int decimalPlaces = 5;

    public final LocationManager locationManager;

    /**
     * Provider states from the last check before API 28. If a check throws, its flag keeps its
     * previous value, starting at false.
     */
    public boolean gpsEnabled;
    public boolean networkEnabled;

    public LocationTracker(Activity activity, LocationCallback callback) {
        this.activity = activity;
        // The constructor casts the callback, so it must be a LocationPickerController.
        this.callback = (LocationPickerController) callback;
        this.locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    public final boolean hasLocationPermission() {
        int status = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        return status == PackageManager.PERMISSION_GRANTED;
    }

    public final boolean isLocationServicesEnabled() {
        LocationPickerController locationPicker = callback;
        boolean locationEnabled = false;
        LocationManager manager = locationManager;

        // From API 28 the system-wide location switch decides the answer alone, and a null
        // LocationManager counts as disabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LocationManager provider = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            if (provider != null) {
                ServiceChecks.check(provider);
            }
            if (provider != null && provider.isLocationEnabled()) {
                locationEnabled = true;
            }
            return locationEnabled;
        }

        try {
            gpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception error) {
            error.toString();
            ((LocationCallback) locationPicker).onError("Location Provider - GPS > Exception occurred : " + error);
        }

        try {
            networkEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception error) {
            error.toString();
            ((LocationCallback) locationPicker).onError("Location Provider - Network > Exception occurred : " + error);
        }

        // Both providers must be on: with GPS on and network off, the method returns false.
        return gpsEnabled && networkEnabled;
    }

    public final void requestLocation() {
        if (hasLocationPermission() && isLocationServicesEnabled()) {
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            criteria.setPowerRequirement(Criteria.POWER_LOW);
            criteria.setHorizontalAccuracy(3);
            criteria.setVerticalAccuracy(3);
            // A null looper delivers the update on the calling thread's looper, so the calling
            // thread needs one.
            locationManager.requestSingleUpdate(criteria, this, null);
        } else if (hasLocationPermission() && !isLocationServicesEnabled()) {
            Activity host = activity;
            LayoutInflater inflater = host.getLayoutInflater();
            // The Settings button hands this tracker to DialogActionListener with kind 2, and
            // Later just dismisses the dialog.
            new AlertDialog.Builder(host)
                    .setView(inflater.inflate(R.layout.zm_location_alert_dialog, null))
                    .setPositiveButton("Settings", new DialogActionListener(this, 2))
                    .setNegativeButton("Later", null)
                    .setIcon(R.drawable.zm_warning_icon)
                    .show();
        } else if (!hasLocationPermission()) {
            // Request code 1 identifies this request in the activity's permission result.
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else {
            ((LocationCallback) callback).onError("Location Permission not yet Granted");
        }
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Going through Double.toString rounds the decimal form as printed rather than the binary
        // value. With HALF_EVEN and 5 places, 12.345675 becomes 12.34568 and 12.345665 becomes
        // 12.34566.
        double latScale = new BigDecimal(Double.toString(location.getLatitude()))
                .setScale(decimalPlaces, RoundingMode.HALF_EVEN).doubleValue();
        double lonScale = new BigDecimal(Double.toString(location.getLongitude()))
                .setScale(decimalPlaces, RoundingMode.HALF_EVEN).doubleValue();
        // The rounded values are written back into the same Location object before it is
        // forwarded.
        location.setLatitude(latScale);
        location.setLongitude(lonScale);
        ((LocationCallback) callback).onLocationReceived(location);
    }

    @Override
    public final void onProviderDisabled(String provider) {
        ((LocationCallback) callback).onError("Location Provider not enabled");
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
