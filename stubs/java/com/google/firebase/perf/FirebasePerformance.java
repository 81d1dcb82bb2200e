/*
 * Stand-in for the performance-monitoring library's entry point (not served by Maven Central).
 * Only the switch the app's remote config sets: whether collection is on. Nothing is collected
 * or sent here; the switch is kept so it can be read back.
 */
package com.google.firebase.perf;

public class FirebasePerformance {

    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    private boolean collectionEnabled;

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    public void setPerformanceCollectionEnabled(boolean enable) {
        collectionEnabled = enable;
    }

    public boolean isPerformanceCollectionEnabled() {
        return collectionEnabled;
    }
}
