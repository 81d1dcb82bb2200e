/*
 * Resource ids for the app name and descriptions of three map image controls.
 */
package com.zoho.maps.zmaps_bean;

public final class R$string {
    public static final int app_name = 0x7f150049;
    public static final int imagebutton_for_cur_loc = 0x7f150367;
    public static final int imagebutton_for_lasso = 0x7f150368;
    public static final int imageview_for_location_picker = 0x7f150369;
}
