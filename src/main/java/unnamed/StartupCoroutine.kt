package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine SalesIQApplication.onCreate starts once on the application scope (Default
 * dispatcher). Its body is declared in no file; the one start-up work found for it is the
 * notification channels' registration (NotificationChannelSetup's createChannels, a CoroutineScope
 * extension that nothing else calls, registers the same channels as Notification, which it runs).
 */
class StartupCoroutine(private val continuation: Any?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        com.zoho.salesiq.notification.Notification.createNotificationChannels()
    }
}
