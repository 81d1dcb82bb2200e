/*
 * Registers the current user with the Spotlight usage service on a background thread, skipping it
 * once a registration has succeeded. The constructor starts the thread only when the
 * "spotlightregister" preference is absent and no registration has begun in this process. run
 * posts the user details with the token and, when makeRequestPost reports success, commits that
 * preference, which Track checks before sending anything.
 */
package com.zoho.salesiq.analytics.spotlight;

import android.content.SharedPreferences;

import com.zoho.salesiq.SalesIQApplication;

import java.util.Hashtable;

public class Register extends Thread {

    private String id;
    private String name;
    private String email;
    private String screenname;

    /**
     * Static flag shared by all instances, so constructing another Register while a post is
     * running starts no second thread.
     */
    private static boolean onregistering = false;

    public Register(String id, String name, String email, String screenname) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.screenname = screenname;
        if (!SalesIQApplication.getSharedPref().contains("spotlightregister") && !onregistering) {
            onregistering = true;
            start();
        }
    }

    @Override
    public void run() {
        try {
            Hashtable parameters = new Hashtable<>();
            parameters.put("id", id);
            parameters.put("name", name);
            parameters.put("email", email);
            parameters.put("screenname", screenname);
            parameters.put("token", SpotlightApi.TOKEN_KEY);
            if (SpotlightApi.makeRequestPost(SpotlightApi.REGISTER, parameters)) {
                SharedPreferences.Editor edit = SalesIQApplication.getSharedPref().edit();
                edit.putBoolean("spotlightregister", true);
                edit.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
