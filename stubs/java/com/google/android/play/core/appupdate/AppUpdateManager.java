/*
 * Stand-in for Play's in-app update manager (not served by Maven Central). There is no store on
 * this machine: it answers "no update" for the app unless a run sets an available version with
 * setUpdateAvailable (as Play's own fake manager lets a test do).
 */
package com.google.android.play.core.appupdate;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateManager {
    private static volatile int availableVersionCode = -1;

    private final Context context;

    AppUpdateManager(Context context) {
        this.context = context;
    }

    /** The store offers this version of the app from now on. */
    public static void setUpdateAvailable(int versionCode) {
        availableVersionCode = versionCode;
    }

    /** The store offers no update from now on. */
    public static void setUpdateNotAvailable() {
        availableVersionCode = -1;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        int version = availableVersionCode;
        int availability = version < 0 ? UpdateAvailability.UPDATE_NOT_AVAILABLE : UpdateAvailability.UPDATE_AVAILABLE;
        return Tasks.forResult(new AppUpdateInfo(context.getPackageName(), availability, version));
    }
}
