/*
 * A suspending callback that ignores its WorkScope argument and passes the sync to the helper's
 * use case.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

/**
 * Syncs the conversation with [conversationId] for the current portal.
 */
internal class ConversationSyncLambda(
    private val helper: ConversationsJavaHelper,
    private val conversationId: Long
) : suspend (WorkScope) -> Unit {
    override suspend fun invoke(scope: WorkScope) {
        val useCase = helper.conversationSyncUseCase
        // Looked up on every call, so the portal that is current when the work runs is used, not
        // the one current at construction.
        val portal: Portal = PortalManager.getCurrentPortal()
        useCase.execute(portal, conversationId)
    }
}
