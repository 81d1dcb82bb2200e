/*
 * Stops a notification worker's ringing in response to one system broadcast and logs the event
 * with the worker's notification ID. The kind chosen at construction decides which broadcast
 * action is acted on, and all other actions are ignored.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.zoho.salesiq.batterylogger.InstrumentedBroadcastReceiver
import com.zoho.salesiq.notification.workers.ChatNotificationWorker

class ChatNotificationEventReceiver(
    private val worker: ChatNotificationWorker,
    private val kind: Int
) : InstrumentedBroadcastReceiver() {

    override fun onEvent(context: Context, intent: Intent) {
        // Kind 0 reacts only to screen-off; every other kind value, such as 1 or 5, reacts only to
        // volume changes.
        when (kind) {
            0 -> {
                if (intent.action == "android.intent.action.SCREEN_OFF") {
                    worker.stopRing()
                    AppUtils.logNotification("Screen lock event received (" + worker.notificationId + ")")
                }
            }
            else -> {
                if ("android.media.VOLUME_CHANGED_ACTION" == intent.action) {
                    worker.stopRing()
                    AppUtils.logNotification("Volume button event (broadcast) received (" + worker.notificationId + ")")
                }
            }
        }
    }
}
