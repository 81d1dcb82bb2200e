/*
 * Factory that builds a NotificationsViewModel backed by the shared unread store.
 */
package unnamed

@Suppress("unused")
object NotificationsViewModelProvider : () -> NotificationsViewModel {
    override fun invoke(): NotificationsViewModel {
        return NotificationsViewModel(NotificationUtils.unreadStore)
    }
}
