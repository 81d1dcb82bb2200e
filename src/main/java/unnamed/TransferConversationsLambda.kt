/*
 * Schedules auto-rejection for every fetched transfer conversation whose transfer details name the
 * logged-in user as lsuid. It does nothing when the user id is 0, and runCatching catches and
 * drops any exception thrown along the way.
 */
package unnamed

import unnamed.AppUtils.getLoggedInUserId

class TransferConversationsLambda(
    private val manager: PortalTransferManager
) : suspend (qv3) -> Unit {

    override suspend operator fun invoke(scope: qv3) {
        runCatching {
            val lggedInUserId = getLoggedInUserId()
            if (lggedInUserId == 0L) {
                return@runCatching
            }
            // A null from getOrNull becomes an empty list, so nothing is scheduled.
            val transferConversations = manager.conversationsRepository
                .fetchTransferConversations().getOrNull()
                .orEmpty()
            transferConversations.forEach { conversation ->
                val transferDetails = conversation.transferDetails ?: return@forEach
                if (transferDetails.lsuid == null || transferDetails.lsuid != lggedInUserId) return@forEach
                manager.scheduleAutoReject(
                    conversation.conversationId,
                    transferDetails
                )
            }
        }
    }
}
