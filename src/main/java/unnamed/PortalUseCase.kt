/*
 * Passes its arguments, unchanged and in order, to the store's syncChatMessages and returns
 * whatever that suspend call returns.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

class PortalUseCase(val repository: AgentStore) {
    suspend fun execute(
        departmentId: Long,
        agentId: Long,
        portal: Portal?,
        cpId: String?,
        question: String?,
        question_cont: String?,
        attributes: String?
    ) = repository.syncChatMessages(
        departmentId,
        agentId,
        portal,
        cpId,
        question,
        question_cont,
        attributes
    )
}
