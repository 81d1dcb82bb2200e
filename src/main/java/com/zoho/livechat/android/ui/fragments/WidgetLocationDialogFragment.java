package com.zoho.livechat.android.ui.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.modules.common.DataModule;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.ui.listener.LocationWidgetPicker;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.Hashtable;

/**
 * A bot's location widget's picker, laid over the chat by its row (the card's meta as JSON under
 * "data"). The map is a plain view (no map renderer runs here) spanning SPAN degrees
 * around its centre: the card's point ("lat", "lng"), moved to the device's location once that is
 * known. A tap on it, or the device's location, picks a point; with a "radius" (metres) a point is
 * kept only within it of the device's location, else of the card's point. Done hands the point to
 * the LocationWidgetPicker as the visitor's answer, shown as "lat, lng" with "lat" and "lng" as
 * its value, and closes the picker.
 */
public class WidgetLocationDialogFragment extends DialogFragment {

    private static final double SPAN = 0.02;
    private static final int LOCATION_PERMISSION_REQUEST = 1;

    private LocationWidgetPicker locationWidgetPicker;
    private Message.Meta.InputCard inputCard;
    private Double maxDistance;
    private Location initialLocation;
    private Location currentLocation;
    private Location center;
    private Location selectedLocation;
    private TextView pickedView;

    public void setLocationWidgetPicker(LocationWidgetPicker locationWidgetPicker) {
        this.locationWidgetPicker = locationWidgetPicker;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.siq_dialog_fragment_location, container, false);
        Message.Meta meta = DataModule.getGson().fromJson(requireArguments().getString("data"), Message.Meta.class);
        inputCard = meta.getInputCard();
        if (inputCard.getRadius() != null) {
            maxDistance = LiveChatUtil.getDouble(inputCard.getRadius());
        }
        if (inputCard.getLatitude() != null && inputCard.getLongitude() != null) {
            initialLocation = point(LiveChatUtil.getDouble(inputCard.getLatitude()), LiveChatUtil.getDouble(inputCard.getLongitude()));
            selectedLocation = initialLocation;
        }
        center = initialLocation != null ? initialLocation : point(0, 0);
        TextView title = view.findViewById(R.id.siq_location_title);
        title.setTypeface(DeviceConfig.getMediumFont());
        title.setText(inputCard.getLabel() != null ? inputCard.getLabel() : getString(R.string.livechat_widgets_location_select));
        pickedView = view.findViewById(R.id.siq_location_picked);
        pickedView.setTypeface(DeviceConfig.getRegularFont());
        showPicked();
        view.findViewById(R.id.siq_location_map).setOnTouchListener((map, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                pick(point(center.getLatitude() + (0.5 - event.getY() / map.getHeight()) * SPAN,
                        center.getLongitude() + (event.getX() / map.getWidth() - 0.5) * SPAN));
            }
            return true;
        });
        view.findViewById(R.id.siq_location_current).setOnClickListener(v -> {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                pickDeviceLocation();
            } else {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST);
            }
        });
        view.findViewById(R.id.siq_location_submit).setOnClickListener(v -> submit());
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == LOCATION_PERMISSION_REQUEST && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickDeviceLocation();
        }
    }

    private static Location point(double latitude, double longitude) {
        Location location = new Location("");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    /**
     * The device's last known location (GPS, else network) becomes the map's centre and the
     * picked point.
     */
    @SuppressWarnings("MissingPermission")
    private void pickDeviceLocation() {
        LocationManager manager = (LocationManager) requireContext().getSystemService(Context.LOCATION_SERVICE);
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location != null) {
            currentLocation = location;
            center = location;
            pick(location);
        }
    }

    /**
     * Without a radius (or with 0) any point is kept; else only one closer than it to the device's
     * location, or to the card's point when that is not known (neither known: none is kept).
     */
    private void pick(Location location) {
        if (maxDistance != null && maxDistance != 0) {
            Location origin = currentLocation != null ? currentLocation : initialLocation;
            if (origin == null || origin.distanceTo(location) >= maxDistance) {
                return;
            }
        }
        selectedLocation = location;
        showPicked();
    }

    private String format(Location location) {
        return location.getLatitude() + ", " + location.getLongitude();
    }

    private void showPicked() {
        pickedView.setText(selectedLocation != null ? format(selectedLocation) : "");
    }

    private void submit() {
        if (selectedLocation == null) {
            return;
        }
        Hashtable<String, Object> value = new Hashtable<>();
        value.put("lat", String.valueOf(selectedLocation.getLatitude()));
        value.put("lng", String.valueOf(selectedLocation.getLongitude()));
        if (locationWidgetPicker != null) {
            locationWidgetPicker.onLocationPicked(format(selectedLocation), inputCard.getType(), HttpDataWraper.getString(value), null);
        }
        getParentFragmentManager().popBackStack();
    }
}
