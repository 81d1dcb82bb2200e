package unnamed

import androidx.activity.ComponentActivity.c.a
import java.util.ArrayList

/**
 * readLock guards both mapping and deviceStatus, so the flag and the pending list are always
 * changed together.
 */
class CallbackQueue(executor: CallbackExecutor, listener: a) {
    @JvmField
    var mapping = false

    @JvmField
    val readLock = Object()

    @JvmField
    val deviceStatus = ArrayList<() -> Unit>()

    // Marks the queue as done, then runs and drops every pending callback.
    fun fireCallbacks() {
        // The flag is set and the list drained under one lock, so no other holder of readLock sees
        // the flag set with callbacks still pending.
        synchronized(readLock) {
            mapping = true
            deviceStatus.forEach {
                it.invoke()
            }
            deviceStatus.clear()
        }
    }
}
