/*
 * Holds the action names sent to Spotlight and a helper that starts one Track thread per call; a
 * null action is dropped without any request.
 */
package com.zoho.salesiq.analytics.spotlight;

public class SpotLightUtil {

    public class Actions {
        final static public String ACTION_SAVE = "Action on save";
        final static public String SWITCH_STATUS = "Action on switch status";
        final static public String TAP_CALL = "Tap on call icon";
        final static public String TAP_CHAT = "Tap on chat icon";
        final static public String TAP_MAIL = "Tap on mail icon";
        final static public String TAP_EDIT = "Tap on edit icon";
        final static public String APP_OPEN = "Mobile App Usage";
        final static public String PROFILE_PHOTO = "Action on picking photo";
    }

    /**
     * properties may be null, in which case Track leaves the properties key out of the body.
     */
    public static void trackAction(String action, Object properties) {
        if (action != null) {
            new Track(action, properties);
        }
    }

}
