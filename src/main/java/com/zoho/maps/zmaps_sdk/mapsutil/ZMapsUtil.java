/*
 * Static helpers for the map screen: tinting a drawable into a marker icon, mapping an error
 * description to an error-code enum, converting dp to pixels, cycling through a fixed list of map
 * style URIs, and parsing a JSON array of places into cluster items while fitting the camera to
 * them. Two pieces of static state are shared by every caller: the style cursor used by
 * getNextStyle, and the letter map filled once when the class loads. read is the only instance
 * method, and it calls findBoundingBoxForGivenLocations after each parsed element.
 */
package com.zoho.maps.zmaps_sdk.mapsutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.zoho.maps.zmaps_bean.ZMapsErrorCode;
import com.zoho.maps.zmaps_sdk.modal.ZClusterModal;
import com.zoho.maps.gmaps_sdk.util.ZMapsLog;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZMapsUtil {
    private static final String TAG = "TAG-" + ZMapsUtil.class.getSimpleName();

    /**
     * Order matters here, because getNextStyle walks this array by position and wraps back to the
     * start.
     */
    private static final String[] STYLES = new String[]{
            "mapbox://styles/mapbox/streets-v11",
            "mapbox://styles/mapbox/outdoors-v11",
            "mapbox://styles/mapbox/light-v10",
            "mapbox://styles/mapbox/dark-v10",
            "mapbox://styles/mapbox/satellite-streets-v11"
    };
    /**
     * Cursor into STYLES. It starts at 0 and getNextStyle advances it before reading, so the first
     * call returns the second entry.
     */
    private static int index = 0;
    private static final char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
    /**
     * The static block below fills this with keys 0 to 25, each mapped to the one-letter string at
     * that position, so 0 gives "A" and 25 gives "Z".
     */
    public static Map<Integer, String> alphabetText = new HashMap<>(alphabet.length);

    static {
        for (int i = 0; i < alphabet.length; i++) {
            char c = alphabet[i];
            String marker = String.valueOf(c);
            alphabetText.put(i, marker);
        }
    }

    public static boolean hasKey(String key, JSONObject json) {
        return json.has(key);
    }

    public static Icon fromColorDrawable(Context context, String colorHex, int resource) {
        ZMapsLog.logd(TAG, "--fromColorDrawable--");
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), resource, context.getTheme());
        Bitmap markerImage = null;
        if (drawable!=null){
            // The icon is always a fixed 98 by 98 pixel bitmap, whatever the drawable's own size,
            // and the drawable is stretched to fill it.
            markerImage = Bitmap.createBitmap(98, 98, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(markerImage);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            // colorHex must be in a form Color.parseColor accepts, such as "#RRGGBB"; any other
            // form makes it throw IllegalArgumentException.
            DrawableCompat.setTint(drawable, Color.parseColor(colorHex));
            drawable.draw(canvas);
        }

        // When the resource yields no drawable, markerImage is still null at this point and is
        // passed on unchanged.
        return IconFactory.getInstance(context).fromBitmap(markerImage);

    }

    public static ZMapsErrorCode getErrorCode(String description) {
        ZMapsErrorCode[] list = ZMapsErrorCode.values();
        // This fallback is returned when no description matches, and also for a null description,
        // since equalsIgnoreCase(null) is false.
        ZMapsErrorCode responseCode = ZMapsErrorCode.id_error;
        for (ZMapsErrorCode item : list) {
            // Matching ignores case and stops at the first enum constant, in declaration order,
            // whose description equals the input.
            if (item.getDescription().equalsIgnoreCase(description)) {
                responseCode = item;
                break;
            }
        }
        return responseCode;
    }

    public static int convertToPixels(Context context, int dp) {
        final float conversionScale = context.getResources().getDisplayMetrics().density;

        // Adding 0.5 before the cast rounds to the nearest pixel instead of truncating. At density
        // 2.625, 10 dp gives 26.25 + 0.5 = 26.75, cast to 26; at density 1.5, 3 dp gives 4.5 + 0.5
        // = 5.0, cast to 5.
        return (int) ((dp * conversionScale) + 0.5f);

    }

    public static String getNextStyle(){
        index++;
        // Wraps after the last entry: with five styles, index 4 becomes 5, is reset to 0, and the
        // first style is returned.
        if(index == STYLES.length){
            index = 0;
        }
        return STYLES[index];
    }

    public List<ZClusterModal> read(MapboxMap map, InputStream inputStream) throws JSONException {
        List<ZClusterModal> items = new ArrayList();
       ArrayList<LatLng> pointsArray = new ArrayList<LatLng>();

        // The \A delimiter matches only at the start of input, so next() returns the whole stream
        // as one token. An empty stream makes next() throw NoSuchElementException.
        String json = new Scanner(inputStream).useDelimiter("\\A").next();
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            // An element missing either coordinate keeps 0.0 for both and is not added to
            // pointsArray, so it does not widen the camera bounds.
            Double lat = 0.00;
            Double lng = 0.00;
            String title = null;
            String description = null;
            String markerId = null;
            if (hasKey("markerID", object) && !object.isNull("markerID")) {
                markerId = object.getString("markerID");
            }
            if(hasKey("latitude", object) && hasKey("longitude", object)) {
                // getDouble throws JSONException when the value is not a number, which ends the
                // whole read.
                lat = object.getDouble("latitude");
                lng = object.getDouble("longitude");
                LatLng latLngLocation = new LatLng(object.getDouble("latitude"), object.getDouble("longitude"));
                pointsArray.add(latLngLocation);
            }

            if (hasKey("name", object) && !object.isNull("name")) {
                title = object.getString("name");
            }

            if (hasKey("address", object) && !object.isNull("address")) {
                description = object.getString("address");
            }

            // The titled constructor is used only when both name and address are present and
            // non-null; otherwise the item carries just its id and position.
            if (title != null && description != null) {
                items.add(new ZClusterModal(markerId,lat, lng, title, description));
            } else {
                items.add(new ZClusterModal(markerId,lat, lng));
            }
            // After every element, bounds are recomputed over all points collected so far and the
            // camera is moved, so the final position covers every located element. While no
            // element has had coordinates, the box is the one around 0,0.
            LatLngBounds bounds = ZMapsUtil.findBoundingBoxForGivenLocations(pointsArray);

            // A padding of 0 fits the bounds to the edges of the map view.
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));

        }
        return items;
    }

    /**
     * Tracks the largest and smallest latitude and the smallest and largest longitude. An empty
     * list leaves all four at 0.
     */
    public static LatLngBounds findBoundingBoxForGivenLocations(ArrayList<LatLng> locations) {

        double maxLatitude = 0, minLatitude = 0,minLongitude = 0,maxLongitude = 0;
        for(int k = 0;k<locations.size();k++) {
            LatLng locationPoint = locations.get(k);
            if (k==0) {
                maxLatitude = locationPoint.getLatitude();
                minLatitude = locationPoint.getLatitude();
                minLongitude = locationPoint.getLongitude();
                maxLongitude = locationPoint.getLongitude();
            } else {
                // Once the first point has set both limits, min stays at or below max, so a new
                // maximum can never also be a new minimum, and the else-if loses no case.
                if (locationPoint.getLatitude() > maxLatitude) {
                    maxLatitude = locationPoint.getLatitude();
                } else if (locationPoint.getLatitude() < minLatitude) {
                    minLatitude = locationPoint.getLatitude();
                }

                if (locationPoint.getLongitude() < minLongitude) {
                    minLongitude = locationPoint.getLongitude();
                } else if (locationPoint.getLongitude() > maxLongitude) {
                    maxLongitude = locationPoint.getLongitude();
                }
            }
        }

        // Each edge is pushed out by 0.01 degrees, so even a single point yields a box with area.
        // For example, points (10, 20) and (12, 18) give latitudes 9.99 to 12.01 and longitudes
        // 17.99 to 20.01.
        maxLatitude = maxLatitude+0.01;
        minLatitude = minLatitude-0.01;
        minLongitude = minLongitude-0.01;
        maxLongitude = maxLongitude+0.01;

        LatLng southwest = new LatLng(minLatitude,minLongitude);
        LatLng northeast = new LatLng(maxLatitude,maxLongitude);
        // The Mapbox LatLngBounds.from factory takes north, east, south and west in that order,
        // which is why max latitude comes first.
        return LatLngBounds.from(maxLatitude,maxLongitude,minLatitude,minLongitude);
    }
}
