/*
 * Builds a block that launches a job which calls stopRing after delayMs milliseconds.
 */
package unnamed

import com.zoho.salesiq.notification.workers.ChatNotificationWorker

fun ChatNotificationWorker.launchChatNotificationDelay(
    delayMs: Long
): suspend CoroutineScope.() -> Job = {
    launch {
        delay(delayMs)
        stopRing()
    }
}
