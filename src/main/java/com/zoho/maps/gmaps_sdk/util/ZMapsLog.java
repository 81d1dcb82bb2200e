/*
 * Static wrappers over android.util.Log gated by the package-visible isDebuggable flag, false by
 * default: logd writes only when the flag is true, while logv, both loge overloads and logi write
 * only when it is false.
 */
package com.zoho.maps.gmaps_sdk.util;

import android.util.Log;

public class ZMapsLog {
    static Boolean isDebuggable = false;

    public static void logd(String tag, String msg) {
        if (isDebuggable) {
            Log.d(tag, msg);
        }
    }

    public static void logv(String tag, String msg) {
        if (!isDebuggable) {
            Log.v(tag, msg);
        }
    }

    public static void loge(String tag, String msg) {
        if (!isDebuggable) {
            Log.e(tag, msg);
        }
    }

    public static void loge(String tag, String msg, Exception e) {
        if (!isDebuggable) {
            Log.e(tag, msg, e);
        }
    }

    public static void logi(String tag, String msg){
        if(!isDebuggable){
            Log.i(tag, msg);
        }
    }
}
