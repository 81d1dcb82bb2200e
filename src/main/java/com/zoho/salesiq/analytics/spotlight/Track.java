/*
 * Sends one tracked action to Spotlight on its own thread, started by the constructor. run does
 * nothing until Register has stored the "spotlightregister" flag, then builds the per-user track
 * URL from the current portal user's id and posts the action, optional properties and token. The
 * result of the post is ignored, so a failed send is not retried.
 */
package com.zoho.salesiq.analytics.spotlight;

import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.util.SalesIQUtil;

import java.util.Hashtable;

public class Track extends Thread {

    private String action;
    private Object properties;

    Track(String action, Object properties) {
        this.action = action;
        this.properties = properties;
        start();
    }

    @Override
    public void run() {
        boolean isRegistered = SalesIQApplication.getSharedPref().getBoolean("spotlightregister", false);
        if (!isRegistered) {
            return;
        }
        String id = SalesIQUtil.getString(SalesIQUtil.getUserZuid(SalesIQUtil.getCurrentPortalUserID()));
        if (id.trim().length() > 0) {
            String requestURL = SpotlightApi.TRACK + id + "/track.json";
            Hashtable<String, Object> parameters = new Hashtable<>();
            parameters.put("action", action);
            if (properties != null) {
                parameters.put("properties", properties);
            }
            parameters.put("token", SpotlightApi.TOKEN_KEY);
            SpotlightApi.makeRequestPost(requestURL, parameters);
        }
    }
}
