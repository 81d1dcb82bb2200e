/*
 * Suspend function object that ignores the scope it receives and returns the worker's result from
 * showing the notification and waiting.
 */
package unnamed

import com.zoho.salesiq.notification.workers.ChatNotificationWorker

class AwaitNotificationCoroutine(private val worker: ChatNotificationWorker) : suspend (CoroutineScope) -> WorkResult {
    public override suspend fun invoke(p1: CoroutineScope): WorkResult {
        return worker.showNotificationAndWait()
    }
}
