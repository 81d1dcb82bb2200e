/*
 * Holds shared constants: regional GeoJSON base URLs, keys for address, record id, coordinate,
 * name, weight, icon and drawable fields, an animation duration, zoom bounds and a regex anchor.
 */
package com.zoho.maps.gmaps_sdk.util;

public class ZMapsConstants {

    public static final String ZMAPS_GEOJSON_URL_US = "https://maps.us.example/vector/geojson/";
    public static final String ZMAPS_GEOJSON_URL_EU = "https://maps.eu.example/vector/geojson/";
    public static final String ZMAPS_GEOJSON_URL_IN = "https://maps.in.example/vector/geojson/";

    public static final String ZM_ADDRESS = "address";
    public static final String ZM_MARKERID = "recordId";
    /**
     * The 26 uppercase Latin letters in alphabetical order.
     */
    public static final String ZM_ABCD = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    public static final String ZM_LATITUDE = "latitude";
    public static final String ZM_LONGITUDE = "longitude";
    public static final String ZM_LAT = "lat";
    public static final String ZM_LON = "lon";
    public static final String ZM_DRAWABLE = "drawable";
    /**
     * Given in milliseconds, so 250 is a quarter of a second.
     */
    public static final int ZM_ANIMATE_DURATION_MS = 250;
    public static final double ZM_MINZOOM = 0.0;
    public static final double ZM_MAXZOOM = 20.0;
    public static final String ZM_NAME = "name";
    public static final String ZM_WEIGHT="weight";
    public static final String ZM_ICON="icon";
    /**
     * In Java regex, \A matches only at the very start of the input, unlike ^, which in MULTILINE
     * mode also matches after each line break.
     */
    public static final String ZM_REGEX_INPUT_BOUNDARY_BEGINNING = "\\A";

}
