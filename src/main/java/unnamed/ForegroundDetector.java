/*
 * Tracks whether the app is in the foreground by counting started activities. Every start first
 * lets each PassLockGate listener check its pass lock. A 0→1 count change fires the static
 * foreground hook, and a 1→0 change fires the static background hook, each at most once.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ForegroundDetector implements Application.ActivityLifecycleCallbacks {
    /**
     * Counts activities that have started and not yet stopped.
     */
    public int activityCount;

    /**
     * Must be assigned before any activity starts. The copy-on-write list lets iteration continue
     * while listeners are added or removed.
     */
    public CopyOnWriteArrayList<PassLockGate> listeners;

    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    public final void onActivityDestroyed(Activity activity) {}

    public final void onActivityPaused(Activity activity) {}

    public final void onActivityResumed(Activity activity) {}

    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    public final void onActivityStarted(Activity activity) {
        Log.i("ForegroundDetector", "onActivityStarted");
        // Runs for each listener on every start, before the count changes. An exception from one
        // listener is printed and the rest still run.
        for (PassLockGate passLockGate : this.listeners) {
            try {
                passLockGate.checkPassLock(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The post-increment compares the old value, so only the first started activity (0 → 1)
        // counts as a switch to the foreground.
        if (this.activityCount++ == 0) {
            System.currentTimeMillis();
            Log.i("ForegroundDetector", "Switched to foreground");
            for (PassLockGate passLockGate : this.listeners) {
                try {
                    // This is a static call, so it runs once when any listener is registered.
                    PassLockGate.onAppForeground(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    public final void onActivityStopped(Activity activity) {
        int previousCount = this.activityCount;
        this.activityCount = previousCount - 1;
        // Example: with two activities started, stopping one leaves 1 and nothing is logged;
        // stopping the second reaches 0 and reports the background switch.
        if (previousCount - 1 == 0) {
            System.currentTimeMillis();
            Log.i("ForegroundDetector", "Switched to background");
            // The loop-and-break runs the static hook at most once, and not at all when no
            // listener is registered.
            for (PassLockGate passLockGate : this.listeners) {
                try {
                    PassLockGate.onAppBackground();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
