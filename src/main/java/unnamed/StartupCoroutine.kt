package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine SalesIQApplication.onCreate starts once on the application scope (Default
 * dispatcher). It runs the
 * notification channels' registration (NotificationChannelSetup's createChannels, a CoroutineScope
 * extension that nothing else calls, registers the same channels as Notification).
 */
class StartupCoroutine(private val continuation: Any?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        com.zoho.salesiq.notification.Notification.createNotificationChannels()
    }
}
