/*
 * Stand-in for Play's update info (not served by Maven Central): whether the store has an update
 * for the app and its version code.
 */
package com.google.android.play.core.appupdate;

public final class AppUpdateInfo {
    private final String packageName;
    private final int updateAvailability;
    private final int availableVersionCode;

    AppUpdateInfo(String packageName, int updateAvailability, int availableVersionCode) {
        this.packageName = packageName;
        this.updateAvailability = updateAvailability;
        this.availableVersionCode = availableVersionCode;
    }

    public String packageName() {
        return packageName;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public int availableVersionCode() {
        return availableVersionCode;
    }
}
