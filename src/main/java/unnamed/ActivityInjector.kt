/*
 * Hands each newly created activity to LifecycleReporter.injectIfNeededIn, ignoring its saved
 * state.
 */
package unnamed

import android.app.Activity
import android.os.Bundle

class ActivityInjector :ActivityLifecycleAdapter() {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        LifecycleReporter.injectIfNeededIn(activity)
    }
}
