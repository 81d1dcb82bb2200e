package unnamed

import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine the full-screen notification's reject button starts: rejects the transfer of the
 * given conversation for the signed-in operator in the current portal (the helper's own
 * rejectTransfer, on its app scope). The result is not read.
 */
class RejectTransferAction(
    private val helper: ConversationsJavaHelper,
    private val conversationId: Long,
    private val continuation: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        helper.rejectTransfer(conversationId)
    }
}
