package unnamed

import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.entities.ConversationVisitorInfo
import kotlinx.coroutines.flow.Flow

class ConversationVisitorInfoUseCase(private val conversationsRepository: BaseConversationsRepository) {

    fun getConversationVisitorInfo(portal: Portal, conversationId: Long): SiqResult<Flow<ConversationVisitorInfo?>> {
        // The repository reads the stored visitor info of this portal's soid and conversation.
        // Always wraps the flow, and that flow may emit null.
        return conversationsRepository.getConversationVisitorInfo(portal, conversationId)
    }
}
