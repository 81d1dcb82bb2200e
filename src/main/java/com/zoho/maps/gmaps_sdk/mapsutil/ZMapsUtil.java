/*
 * Static helpers for map code. They match error strings to ZMapsErrorCode, turn a colour string
 * into a tinted default marker icon, compute a padded bounding box, load weighted heatmap points
 * from a raw JSON resource, convert dp to pixels and cycle through a fixed list of style numbers.
 * The helpers do not depend on each other; only getNextStyle keeps state, in the static index
 * shared by every caller.
 */
package com.zoho.maps.gmaps_sdk.mapsutil;

import android.content.Context;
import android.graphics.Color;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.heatmaps.WeightedLatLng;
import com.zoho.maps.retrofitUtilAndroid.utils.ZMapsLogger;
import com.zoho.maps.zmaps_bean.ZMapsErrorCode;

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
	
	private static final String TAG = "ZMapsUtil" ;

	private static int index;
	  /**
	   * Maps 0 to "A" through 25 to "Z", filled once by the static block below.
	   */
	  public static Map<Integer, String> alphabetText = new HashMap<Integer, String>(Math.min(26, 26));
	  static {
	    String text = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	    for (int i = 0; i < 26; i++) {
	      char c = text.charAt(i);
	      alphabetText.put(i, String.valueOf(c));
	    }
	  }
	  /**
	   * getNextStyle advances index before reading it, so starting from 0 the calls return 1, 2,
	   * 3, 0, 4 and then repeat from 1.
	   */
	  private static final int[] STYLES = new int[]{4, 1, 2, 3, 0};

	public static  ZMapsErrorCode getErrorCode(String errorString) {
		// Matches descriptions ignoring case; an unmatched or null string falls back to id_error.
		for (ZMapsErrorCode zvec : ZMapsErrorCode.values()) {
			if(zvec.getDescription().equalsIgnoreCase(errorString))
				return zvec;
		}
		return ZMapsErrorCode.id_error;
	}

	private static float[] getHsvFromColor(String colorString) {
		int color = Color.parseColor(colorString);
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		return hsv;
	}

	public static BitmapDescriptor fromColorString(
			String colorString) {
		// Only the hue is kept, since defaultMarker takes a hue in degrees. For example, "#00FF00"
		// gives hue 120, a green marker, and "#006400" gives the same hue. Color.parseColor throws
		// IllegalArgumentException for a string it cannot parse.
		return BitmapDescriptorFactory.defaultMarker(getHsvFromColor(colorString)[0]);
	}
	
	/**
	 * Tracks the largest and smallest latitude and the smallest and largest longitude. An empty
	 * list leaves all four at 0 and gives a box around (0, 0).
	 */
	public static LatLngBounds findBoundingBoxForGivenLocations(ArrayList<LatLng> locations) {
		
		double maxLatitude = 0;
		double minLatitude = 0;
		double minLongitude = 0;
		double maxLongitude = 0;

		for(int i=0;i<locations.size();i++){
    		LatLng location = locations.get(i);
    		if(i==0){
    			maxLatitude = location.latitude;//for first time
    			minLatitude = location.latitude;
    			minLongitude = location.longitude;
    			maxLongitude = location.longitude;
    			
    				}else{
    				
    				// After the first point min never exceeds max, so a value can beat at most one
    				// of them and the else-if misses nothing.
    				if(location.latitude >maxLatitude){
    					maxLatitude = location.latitude;
    				}else  if (location.latitude < minLatitude ){
    					minLatitude = location.latitude;
    				}
    				if(location.longitude < minLongitude){
    					minLongitude = location.longitude;
    				}else if (location.longitude > maxLongitude){
    					maxLongitude = location.longitude;
    				}
    				
    			}
    		}
		
		// Pads 0.01 degrees on every side: points (10, 20) and (12, 18) give southwest (9.99,
		// 17.99) and northeast (12.01, 20.01).
		double padding = 0.01;
	    	
	    	LatLng southwest = new LatLng( minLatitude - padding, minLongitude - padding);
	    	LatLng northeast = new LatLng( maxLatitude + padding, maxLongitude + padding);

	    	return new LatLngBounds(southwest, northeast);
	}

	/**
     * Reads a raw JSON resource of lat/lon/weight objects into weighted points.
     */
    public static ArrayList<WeightedLatLng> readWeightedItems(Context context, int resourceID) throws JSONException {
        ArrayList<WeightedLatLng> weightedPoints = new ArrayList<>();

        List<LatLng> points = new ArrayList<>();
        InputStream stream = context.getResources().openRawResource(resourceID);
        Scanner scanner = new Scanner(stream);
        String json;
        try {
            // The \A delimiter makes the whole stream one token; an empty resource makes next()
            // throw NoSuchElementException.
            json = scanner.useDelimiter("\\A").next();
        } finally {
            scanner.close();
        }
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            // Each element needs numeric lat, lon and weight keys; a missing key makes getDouble
            // throw JSONException, and no list is returned.
            JSONObject object = array.getJSONObject(i);
            double lat = object.getDouble("lat");
            double lng = object.getDouble("lon");

            points.add(new LatLng(object.getDouble("lat"), object.getDouble("lon")));
            double intensity = object.getDouble("weight");

            weightedPoints.add(new WeightedLatLng(new LatLng(lat, lng), intensity));
        }

        ZMapsLogger.d("readWeigItems whn-->","--->list  ->"+weightedPoints);

        return weightedPoints;
    }

    public static int convertToPixels(Context context, int dp) {
        final float conversionScale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel for non-negative values: 3 dp
        // at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) ((dp * conversionScale) + 0.5f);
    }
    
    public static int getNextStyle() {
      index ++;
      if(index == STYLES.length) {
        index = 0;
      }
      return STYLES[index];
    }
    
}
