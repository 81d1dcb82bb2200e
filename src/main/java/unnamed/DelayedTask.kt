package unnamed

import android.util.Log
import java.util.TimerTask

/**
 * A timer task; [kind] selects what it runs. Kind 4
 * (PexHandlerCallback.scheduleTimeout) is the messenger connection's reconnect try: it reconnects
 * the pex connection with the manager's session, moves on to the next delay (the last one
 * repeats) and, while the manager is not connected, schedules the next try, as the chat library's
 * connection does.
 */
class DelayedTask(@JvmField val target: Any?, @JvmField val kind: Int) : TimerTask() {

    override fun run() {
        when (kind) {
            4 -> {
                val callback = target as PexHandlerCallback
                val manager = callback.target as PexConnectionManager2
                try {
                    manager.pex.reconnect(manager.sessionId, manager.clientId)
                } catch (e: Exception) {
                    Log.e("WMSLibrary", Log.getStackTraceString(e))
                }
                if (manager.retryIndex < manager.retryDelays.size - 1) {
                    manager.retryIndex++
                }
                if (manager.state != ConnectionState.CONNECTED) {
                    callback.scheduleTimeout()
                }
            }
        }
    }
}
