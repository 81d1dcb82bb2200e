/*
 * Starts the notification-and-wait work as an async job, attaches a completion handler built from
 * the worker, logs, then suspends until the job's result is available.
 */
package unnamed

import com.zoho.salesiq.notification.workers.ChatNotificationWorker

class NotificationJobCoroutine(private val worker: ChatNotificationWorker){
    public suspend fun run(scope: CoroutineScope): WorkResult {
        val job = CoroutineLauncher.async(scope, null, AwaitNotificationCoroutine(worker), 3)
        val notifWorker = DispatchLambda(worker, 11)
        job.invokeOnCompletion(notifWorker)
        AppUtils.logNotification("Notification job await().")
        return job.await()
    }
}
