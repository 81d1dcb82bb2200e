/*
 * Tracks whether the activity whose class name is held in monitoredActivityClass is in the
 * foreground, and reports each change to foregroundListener. A pause caused by a configuration
 * change sets pendingRestart instead of clearing the state, so the recreated instance's resume
 * restores inForeground without firing the listener. Callbacks arrive only once the object is
 * registered with the Application, and only pause and resume carry logic.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

object ActivityForegroundTracker : Application.ActivityLifecycleCallbacks {
    var inForeground: Boolean = false
    var changingConfig: Boolean = false
    var pendingRestart: Boolean = false
    /**
     * Compared with activity.javaClass.getName(), so it must hold the fully qualified class name.
     */
    var monitoredActivityClass = ""
    var foregroundListener: ((Boolean) -> Unit)? = null
    var pendingFlagF: Boolean = false
    var pendingFlagG: Boolean = false
    var pendingFlagH: Boolean = false

    override fun onActivityPaused(activity: Activity) {
        // Recorded for every paused activity, not only the monitored one.
        changingConfig = activity.isChangingConfigurations
        if (monitoredActivityClass == activity.javaClass.getName()) {
            if (changingConfig) {
                pendingRestart = true
            } else if (inForeground) {
                inForeground = false
                val callback = foregroundListener
                callback?.invoke(false)
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (monitoredActivityClass == activity.javaClass.getName()) {
            // Rotation example: the pause sets pendingRestart and leaves inForeground true, then
            // this resume clears the flag without notifying anyone.
            if (pendingRestart) {
                pendingRestart = false
                inForeground = true
            } else if (!inForeground) {
                inForeground = true
                val callback = foregroundListener
                callback?.invoke(true)
                if (pendingFlagF) {
                    pendingFlagF = false
                }
                if (pendingFlagG) {
                    pendingFlagG = false
                }
                if (pendingFlagH) {
                    pendingFlagH = false
                }
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
