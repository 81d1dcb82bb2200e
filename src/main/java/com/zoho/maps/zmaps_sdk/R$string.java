package com.zoho.maps.zmaps_sdk;

public final class R$string {
    /**
     * Generated string resource IDs for this module; the values match the gmaps_sdk copy.
     */
    public static final int zmaps_app_name = 0x7f150ae8;
    public static final int zmaps_gps_setting_message = 0x7f150ae9;
    public static final int zmaps_gps_setting_negative_message = 0x7f150aea;
    public static final int zmaps_gps_setting_positive_message = 0x7f150aeb;
    public static final int zmaps_gps_setting_title = 0x7f150aec;
}
