/*
 * Supplies the content shown inside Google Maps info windows for markers. getInfoWindow returns
 * null, so the map keeps its default window frame and asks getInfoContents for the inner view.
 * That view is inflated from a layout the caller gives or from the library's default layout,
 * optionally given a background drawable, and filled with the marker's title and snippet.
 */
package com.zoho.maps.gmaps_sdk.mapsutil;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.zoho.maps.gmaps_sdk.R;
import com.zoho.maps.retrofitUtilAndroid.utils.ZMapsLogger;

public class ZMapsInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
	
	private static final String TAG = "ZMapsInfoWindowAdapter";

    private final Activity activity;
    /**
     * Layout and drawable resource ids; 0 means none was given, and the defaults apply.
     */
    private int infoWindowLayout = 0;
    private int infoWindowBGDrawable = 0;
    
    public ZMapsInfoWindowAdapter(Activity activity) {
    	ZMapsLogger.d(TAG, "--ZMapsInfoWindowAdapter--");
        this.activity = activity;
    }
    
    public ZMapsInfoWindowAdapter(Activity activity, int infoWindowLayout) {
    	ZMapsLogger.d(TAG, "--ZVMapsInfoWindowAdapter-- with infoWindowBGDrawable ");
        this.activity = activity;
        this.infoWindowLayout = infoWindowLayout;
    }
    
    public ZMapsInfoWindowAdapter(Activity activity, int infoWindowLayout, int infoWindowBGDrawable) {
    	ZMapsLogger.d(TAG, "--ZVMapsInfoWindowAdapter-- with infoWindowLayout and infoWindowBGDrawable ");
        this.activity = activity;
        this.infoWindowLayout = infoWindowLayout;
        this.infoWindowBGDrawable = infoWindowBGDrawable;
    }

    @Override
    public View getInfoWindow(Marker marker) {
       return  null;
    }

    @Override
    public View getInfoContents(Marker marker) {
    	
    	// A fresh view is inflated on each call, so nothing is reused between markers.
    	View contentView = null;
    	if(infoWindowLayout != 0) {
            // A custom layout must still contain the zgm_custompopup_title and
            // zgm_custompopup_description TextViews. It must also contain a LinearLayout
            // zgm_infoWindowlp when a background drawable is set, because the lookups below cast
            // and use these views without checks.
            contentView = activity.getLayoutInflater().inflate(infoWindowLayout,null);
		} else {
            contentView = activity.getLayoutInflater().inflate(R.layout.zmaps_infowindow_layout,null);
        }
    	
    	if(infoWindowBGDrawable != 0) {
    		LinearLayout layout = (LinearLayout)contentView.findViewById(R.id.zgm_infoWindowlp);
    		layout.setBackgroundResource(infoWindowBGDrawable);
    	}
    	
    	TextView titleUi= ((TextView) contentView.findViewById(R.id.zgm_custompopup_title));
		TextView snippetUi = ((TextView) contentView.findViewById(R.id.zgm_custompopup_description));
		
		titleUi.setText(marker.getTitle());
		snippetUi.setText(marker.getSnippet());
		
		// These handlers only log.
		titleUi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ZMapsLogger.d(TAG, "--title onClick--");
			}
		});

		snippetUi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ZMapsLogger.d(TAG, "--snippet onClick--");
			}
		});
        return contentView;
    }
}
