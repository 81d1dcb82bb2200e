package unnamed

class MarkUnreadAction(
    private val helper: ConversationsJavaHelper,
    private val conversationId: Long,
    private val unreadStatus: Int
) {
    suspend fun invoke() {
        helper.updateUnreadStatus.execute(
            portalId = AppUtils.getCurrentPortal(),
            conversationId = conversationId,
            status = unreadStatus
        )

        if (unreadStatus == 1) {
            val scope = helper.applicationScope
            CoroutineLauncher.launch(scope, BackgroundDispatcher.dispatcher, null, UnreadSyncBlock(helper, conversationId, unreadStatus, true, null), 2)
        } else {
            val scope = helper.applicationScope
            CoroutineLauncher.launch(scope, BackgroundDispatcher.dispatcher, null, UnreadSyncBlock(helper, conversationId, 0, false, null), 2)
        }
    }
}
