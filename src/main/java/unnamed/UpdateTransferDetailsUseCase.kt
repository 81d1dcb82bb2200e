package unnamed

import com.zoho.salesiq.data.conversations.repository.ConversationsRepository
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import javax.inject.Inject

/**
 * Refreshes a conversation's stored transfer details from the server. [visitorId] is the
 * conversation id as the push payload carries it.
 */
class UpdateTransferDetailsUseCase @Inject constructor(
    private val conversationsRepository: ConversationsRepository,
) {
    suspend fun updateTransferDetails(portal: Portal?, visitorId: String): SiqResult<Unit> =
        conversationsRepository.updateTransferDetails(portal, visitorId.toLong())
}
