package unnamed

import com.zoho.salesiq.data.conversations.repository.ConversationsRepository
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.entities.ConversationVisitorInfo
import kotlinx.coroutines.flow.Flow

class ConversationVisitorInfoUseCase(private val conversationsRepository: ConversationsRepository) {

    fun getConversationVisitorInfo(portal: Portal, conversationId: Long): SiqResult<Flow<ConversationVisitorInfo?>> {
        // The repository reads the stored visitor info of this portal's soid and conversation.
        // Always wraps the flow, and that flow may emit null.
        return conversationsRepository.getConversationVisitorInfo(portal, conversationId)
    }
}
