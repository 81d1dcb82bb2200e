/*
 * A MapLibre MapView whose constructors only pass through. getMapView returns the mapView field,
 * not this view, and this class never sets that field from null.
 */
package com.zoho.maps.zmaps_sdk;

import android.content.Context;
import android.util.AttributeSet;

import org.maplibre.android.maps.MapView;

public class ZMapView extends MapView {

    public MapView mapView =  null;

    public ZMapView(final Context context) {
        super(context);
    }

    public ZMapView(final Context context, final AttributeSet attrs) {
        super(context,attrs);
    }

    public ZMapView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MapView getMapView(){
        return this.mapView;
    }
}
