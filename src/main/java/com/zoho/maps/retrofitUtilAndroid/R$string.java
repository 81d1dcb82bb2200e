/*
 * Single string resource id for the app name.
 */
package com.zoho.maps.retrofitUtilAndroid;

public final class R$string {
    public static final int app_name = 0x7f150049;
}
