/*
 * Deletes one chat's unsent messages from the database for the current portal, as a suspend task.
 */
package unnamed

class PortalChatRefresher(
    private val conversations: ConversationsViewModel,
    private val chatId: String,
) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(scope: TaskScope) {
        // The portal is looked up on every run, not captured at construction.
        val portal = AppUtils.getCurrentPortal()
        conversations.deleteUnsentMessagesFromDb.invoke(portal, chatId)
    }
}
