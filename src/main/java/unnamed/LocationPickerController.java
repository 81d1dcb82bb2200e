/*
 * Shows a pin marker over a map view and turns a location into a reverse-geocoding request.
 * setupMarker must run first: it stores the listener and state holder, builds the
 * MapSearchProvider and adds a centered marker stub to the view. showMarker makes the marker
 * visible and sets markerVisible, which reverseGeocode requires before it sends a GET request with
 * a ConnectionObserver set as the provider's callback. Coordinates are handled at a precision of
 * decimalPlaces, which the provider shares.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.zoho.salesiq.R;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class LocationPickerController {

    public final HashMap extras = new HashMap<>();
    public ViewStub markerStub = null;
    public ViewStub markerStubAlt;
    public MapSearchProvider mapDataHelper = null;
    public MultiTargetHandler stateHolder;
    public boolean markerVisible = false;
    public DelegatingListener listener = null;
    /**
     * Fixed at 5 by the constructor; used both as the provider's precision and as the scale in
     * roundToPrecision.
     */
    public final int decimalPlaces;
    public ImageButton currentLocationButton;

    public LocationPickerController() {
        decimalPlaces = 5;
    }


    public final void setupMarker(ViewGroup view, Activity activity, MapConfig mapConfig, DelegatingListener listener, MultiTargetHandler stateHolder) {
        Integer markerResId = R.drawable.dm_ic_pin_marker;
        this.listener = listener;
        this.stateHolder = stateHolder;
        this.mapDataHelper = new MapSearchProvider(activity.getApplicationContext(), mapConfig);
        MapSearchProvider provider = this.mapDataHelper;
        provider.precision = this.decimalPlaces;
        ImageView markerView=null;
        if (view != null) {
            // The stub is created and added only on the first call, so repeated setup reuses the
            // same stub instead of stacking markers.
            if (this.markerStub == null) {
                this.markerStub = new ViewStub(activity.getApplicationContext());

                FrameLayout.LayoutParams markerStubParams=new FrameLayout.LayoutParams((int) activity.getApplicationContext()
                        .getResources().getDimension(R.dimen.location_picker_width), (int) activity.getApplicationContext().getResources()
                        .getDimension(R.dimen.location_picker_height), Gravity.CENTER);
                this.markerStub.setLayoutParams(markerStubParams);
                this.markerStub.setLayoutResource(R.layout.picker_marker_layout);
                view.addView(this.markerStub);
            }
            // Setting INVISIBLE on a ViewStub inflates its layout, which makes picker_marker
            // findable on the next line; the marker stays hidden until showMarker.
            this.markerStub.setVisibility(View.INVISIBLE);
            markerView = (ImageView)view.findViewById(R.id.picker_marker);
            MarkerType marker = (MarkerType) stateHolder.target;
            // With no marker type in the state holder, the image from the inflated layout is left
            // as is; the Bitmap branch decodes the same pin drawable into a bitmap.
            if (marker != null) {
                if (marker == MarkerType.Drawable) {
                    markerView.setImageResource(R.drawable.dm_ic_pin_marker);
                } else if (marker == MarkerType.Bitmap) {
                    markerView.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), markerResId));
                }
            }
        }
    }

    public final void reverseGeocode(Location location) {
        // The listener is set by setupMarker and markerVisible by showMarker, so both must have
        // run; otherwise nothing is sent.
        if (listener != null && markerVisible) {
            this.stateHolder.getClass();
            ConnectionObserver limiter = new ConnectionObserver(this, 9, location, false);
            JSONObject addressJson = new JSONObject();
            double latitude = location.getLatitude();
            Double lat = latitude;
            try {
                addressJson.put("lat", latitude);
            } catch (JSONException e) {
                e.toString();
            }

            Double lon = location.getLongitude();
            try {
                addressJson.put("lon", lon);
            } catch (JSONException e) {
                e.toString();
            }

            JSONArray keysArray = (new JSONArray())
                    .put("lat")
                    .put("lon")
                    .put("label")
                    .put("boundingbox");
            MapSearchProvider mapSearchProvider = this.mapDataHelper;
            MapConfig mapConfig = mapSearchProvider.mapConfig;
            HashMap paramMaps = new HashMap<>();

            try {
                addressJson.put("lat", lat);
                addressJson.put("lon", lon);
                addressJson.toString();
            } catch (JSONException e) {
                e.toString();
            }

            // The callback is attached to the provider before the request is issued, and the
            // provider is passed as the request's handler below.
            mapSearchProvider.callback = limiter;
            try {
                // Both JSON payloads are URL-encoded as UTF-8 query values; the address holds lat
                // and lon, and needed_keys lists lat, lon, label and boundingbox.
                paramMaps.put("address", URLEncoder.encode(addressJson.toString(), "UTF-8"));
                paramMaps.put("needed_keys",  URLEncoder.encode(keysArray.toString(), "UTF-8"));
                Integer configuredVendor = mapConfig.mapVendor;
                MapVendor.GOOGLE.getValue();
            } catch (UnsupportedEncodingException e) {
                e.toString();
            }

            paramMaps.put("api_key", mapConfig.apiKey);

            Integer vendor = mapConfig.mapVendor;
            // map_vendor and gmaps_api_key are added only when the config has a vendor or a Google
            // key.
            if (vendor != null) {
                paramMaps.put("map_vendor", vendor.toString());
            }

            HashMap vendorApiKeys = mapConfig.getVendorApiKeys();
            MapVendor google = MapVendor.GOOGLE;
            if (vendorApiKeys.get(google) != null) {
                paramMaps.put("gmaps_api_key", (String) mapConfig.getVendorApiKeys().get(google));
            }

            paramMaps.put("platform", "android");

            // API keys are left out of the logged parameters
            HashMap loggedParams = new HashMap<>(paramMaps);
            loggedParams.remove("api_key");
            loggedParams.remove("gmaps_api_key");
            Log.d("ZMAPS_TAG", " ACTION_REVERSE_GEOCODING params -->" + loggedParams);
            Log.d("ZMAPS_TAG", " ACTION_REVERSE_GEOCODING url path -->" + MapServiceEndpoints.getEndpoint("GEOCODING"));
            RequestFlows.executeRequest(HttpMethod.GET, "REVERSE_GEOCODING", mapConfig.serverConfig.getMapsDomain(), MapServiceEndpoints.getEndpoint("GEOCODING"), paramMaps, mapSearchProvider, PayloadType2.JSONOBJECT);
        }
    }

    /**
     * Going through Double.toString keeps the short decimal form instead of the exact binary
     * expansion, then rounds half-even to decimalPlaces. For example, 12.345675 becomes 12.34568
     * because the kept digit 7 is odd, while 1.000005 becomes 1.0 because 0 is even. A null value
     * throws.
     */
    public final Double roundToPrecision(Double value) {
        BigDecimal decimal = new BigDecimal(Double.toString(value.doubleValue()));
        return decimal.setScale(this.decimalPlaces, RoundingMode.HALF_EVEN).doubleValue();
    }


    /**
     * Does nothing before setupMarker has created the stub; afterwards it enables reverseGeocode
     * and shows the inflated marker.
     */
    public void showMarker() {
        if (this.markerStub != null) {
            this.markerVisible = true;
            this.stateHolder.getClass();
            this.stateHolder.getClass();
            this.stateHolder.getClass();
            this.markerStub.setVisibility(View.VISIBLE);
        }
    }
}
