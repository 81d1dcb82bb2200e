package unnamed

import android.app.Activity
import android.os.Bundle

/** Hands every activity the app creates to [onCreated]; the other events are not tracked. */
class LifecycleTrackingActivityLifecycleCallbacks(
    private val onCreated: (Activity) -> Unit
) : ActivityLifecycleAdapter() {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        onCreated(activity)
    }
}
