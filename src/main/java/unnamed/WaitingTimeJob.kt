/*
 * Runs a notification worker's remaining wait. invoke starts a watcher on the IO dispatcher and
 * stores it as the worker's ringJob, then suspends for waitingTime minus elapsed. After the delay
 * it cancels and clears that job and logs completion; for example, 5000 and 1200 wait 3800 ms.
 */
package unnamed

import unnamed.AppUtils.logNotification
import com.zoho.salesiq.notification.workers.ChatNotificationWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class WaitingTimeJob(
    private val worker: ChatNotificationWorker,
    private val waitingTime: Long,
    private val elapsed: Long
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        worker.ringJob = scope.launch {
            withContext(Dispatchers.IO, CancelledNotificationWatcher(worker, null))
        }
        logNotification("Waiting for ${waitingTime - elapsed}ms (${worker.notificationId})")
        // A remainder of zero or less makes delay return at once.
        delay(waitingTime - elapsed)
        worker.ringJob?.cancel()
        worker.ringJob = null
        logFormatted(worker.notificationId, "Waiting time finished (", ")")
    }
}
