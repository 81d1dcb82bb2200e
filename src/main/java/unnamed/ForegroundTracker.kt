/*
 * Counts onStart calls and exposes a lifecycle registry as its own lifecycle. The first time the
 * count reaches 1 it dispatches ON_RESUME, and any later time it cancels resumeRunnable on
 * handler. The companion holds one shared instance.
 */
package unnamed

import android.os.Handler

class ForegroundTracker : LifecycleProvider {

    var handler: Handler? = null
    val registry = androidx.lifecycle.a(this)

    override fun getLifecycle(): ObservableLifecycle {
        return registry
    }

    var firstResume = true
    var autoDispatch = true
    var startedCount = 0
    var createdCount = 0

    fun onStart() {
        startedCount++

        if (startedCount == 1) {
            if (firstResume) {
                registry.g(LifecycleEvent.ON_RESUME)
                firstResume = false
            } else {
                // Throws if handler was never assigned.
                handler!!.removeCallbacks(resumeRunnable)
            }
        }
    }

    val resumeRunnable = SwitchRunnable(this, 28)

    val listener = TrackerCallback(this)

    companion object {
        val Instance: ForegroundTracker = ForegroundTracker()
    }
}
