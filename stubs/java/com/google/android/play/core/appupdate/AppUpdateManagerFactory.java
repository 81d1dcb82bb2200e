/*
 * Stand-in for Play's in-app update library (not served by Maven Central): the factory the update
 * module asks for the store's update manager.
 */
package com.google.android.play.core.appupdate;

import android.content.Context;

public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {}

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager(context);
    }
}
