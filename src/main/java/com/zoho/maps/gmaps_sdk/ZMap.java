/*
 * Wraps a Google map and keeps three public maps from its native Marker, Polygon and Polyline
 * objects to the ZMarker and ZMapsShape beans behind them, so a native object can be looked up to
 * find its bean. The class never fills these maps itself.
 */
package com.zoho.maps.gmaps_sdk;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;
import com.zoho.maps.zmaps_bean.model.ZMapsShape;
import com.zoho.maps.zmaps_bean.model.ZMarker;

import java.util.HashMap;

/**
 * A Google map with the markers and shapes placed on it, keyed by their native objects.
 */
public class ZMap {
    /**
     * The wrapped map, handed back unchanged by getMapObject.
     */
    private final GoogleMap map;
    public final HashMap<Marker, ZMarker> nativeMarkerVsZMarker = new HashMap<>();
    public final HashMap<Polygon, ZMapsShape> nativePolygonHashMap = new HashMap<>();
    public final HashMap<Polyline, ZMapsShape> nativePolylineHashMap = new HashMap<>();

    public ZMap(GoogleMap map) {
        this.map = map;
    }

    public GoogleMap getMapObject() {
        return map;
    }
}
