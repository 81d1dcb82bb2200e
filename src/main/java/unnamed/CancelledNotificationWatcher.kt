package unnamed

import com.zoho.salesiq.notification.workers.ChatNotificationWorker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class CancelledNotificationWatcher(
    private val worker: ChatNotificationWorker
) : suspend (CoroutineScope) -> Unit {
    /**
     * Every 5 seconds, while the coroutine is active, checks whether the notification
     * was cancelled in the DB and, if so, cancels the worker.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The check runs once before the first delay. Cancellation usually ends the loop by
        // throwing from delay, and cancelSelf does not break the loop itself.
        do {
            if (NotificationHelper.isNotificationCancelled(worker.notificationId)) {
                worker.cancelSelf()
                UiUtilHelpers.logFormatted(worker.notificationId, "Notification cancelled in DB. (", ")")
            }
            delay(5000)
        } while (currentCoroutineContext().isActive)
    }
}
