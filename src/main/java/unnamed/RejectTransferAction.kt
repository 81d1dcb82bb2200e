package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine the full-screen notification's reject button starts: rejects the transfer of the
 * given conversation for the signed-in operator in the current portal. The result is not read.
 */
class RejectTransferAction(
    private val helper: ConversationsJavaHelper,
    private val conversationId: Long,
    private val continuation: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        helper.rejectTransfer(AppUtils.getCurrentPortal(), conversationId, AppUtils.getLoggedInUserId())
    }
}
