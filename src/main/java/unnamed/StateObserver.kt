package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Registers a listener on the controller's tracker for as long as [scope] stays open.
 * The first listener starts tracking and removing the last one stops it.
 */
suspend fun TrackerController.observeState(scope: ProducerScope<Any?>) {
    val listener = StateListener(this, scope)
    with(tracker) {
        // Holding the lock on arguments makes the add, the first-listener start and the initial
        // state one step against a concurrent removal.
        synchronized(arguments) {
            if (listeners.add(listener)) {
                // if it is the first listener, register a global listener
                if (listeners.size == 1) {
                    value = getValue()
                    AppLogger2.instance().log(
                        ConstraintTrackerLog.TAG,
                        "${this::class.java.simpleName}: initial state = $value"
                    )
                    onActive()
                }
                // Every new listener gets the current value at once, not only the first.
                listener.onStateChanged(value)
            }
        }
    }
    scope.awaitClose {
        with(tracker) {
            synchronized(arguments) {
                // Tracking stops only when the last listener leaves.
                if (listeners.remove(listener) && listeners.isEmpty()) {
                    onInactive()
                }
            }
        }
    }
}
