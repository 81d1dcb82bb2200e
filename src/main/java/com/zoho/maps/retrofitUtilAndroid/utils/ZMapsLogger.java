package com.zoho.maps.retrofitUtilAndroid.utils;

import android.util.Log;

/**
 * Debug log of the maps modules.
 */
public class ZMapsLogger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
