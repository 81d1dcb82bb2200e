/*
 * Writes the same visitor details through two repository data sources in turn: first
 * updateVisitorInfo via conversationsHolder, then saveVisitorInfo via chatPriority, both keyed by
 * the current portal's soid. Each repository is cast to ConversationsRepositoryImpl, so any other
 * implementation throws ClassCastException.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class UpdateVisitorCoroutine(
        private val owner: ConversationsJavaHelper,
        private val visitorId: String,
        private val firstName: String,
        private val lastName: String,
        private val prefix: String,
        private val phone: String,
        private val email: String
) {
    /**
     * The save starts only after the update returns, so if the update throws, the save never runs.
     * The current portal is read separately for each call.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        (owner.conversationsHolder.conversationsRepository as ConversationsRepositoryImpl).dataSource.updateVisitorInfo(
            AppUtils.getCurrentPortal().soid,
            visitorId,
            firstName,
            lastName,
            prefix,
            phone,
            email
        )

        (owner.chatPriority.conversationsRepository as ConversationsRepositoryImpl).dataSource.saveVisitorInfo(
            AppUtils.getCurrentPortal().soid,
            visitorId,
            firstName,
            lastName,
            prefix,
            phone,
            email
        )
    }
}
