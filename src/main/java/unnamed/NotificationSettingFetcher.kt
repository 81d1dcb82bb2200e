package unnamed

import com.zoho.salesiq.model.NotificationSetting
import kotlin.coroutines.Continuation

/**
 * Coroutine body that queries the notification setting for [notificationType].
 */
class NotificationSettingFetcher(
    private val notificationType: Int,
) : Function2<TaskScope, Continuation<NotificationSetting>, Any?> {
    /**
     * The scope and continuation are unused. The query result is returned as is, with false as the
     * second argument.
     */
    override fun invoke(p1: TaskScope, p2: Continuation<NotificationSetting>): Any? =
        NotificationSettingsDao.querySetting(notificationType, false)
}
