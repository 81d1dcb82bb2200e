/*
 * Gives every Application.ActivityLifecycleCallbacks method an empty body, so a subclass
 * registered with an Application overrides only the callbacks it needs and inherits no-ops for the
 * rest.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Lifecycle callbacks that do nothing unless overridden. */
public abstract class ActivityLifecycleAdapter : Application.ActivityLifecycleCallbacks {

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    /**
     * Leaves outState untouched, so nothing extra is saved unless a subclass writes to it.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}
}
