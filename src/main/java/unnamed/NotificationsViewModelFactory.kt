/*
 * Creates a new StateHolder5 on each call and sets its notificationsRepository from the value of
 * NotificationUtils.lazyUnreadStore.
 */
package unnamed

object NotificationsViewModelFactory : () -> StateHolder5 {
    override fun invoke(): StateHolder5 {
        val notificationsRepository = NotificationUtils.lazyUnreadStore.value
        val holder = StateHolder5()
        holder.notificationsRepository = notificationsRepository
        return holder
    }
}
