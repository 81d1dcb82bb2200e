package unnamed

import com.zoho.salesiq.data.conversations.repository.ConversationsRepository
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import kotlinx.coroutines.flow.Flow

class ConversationVisitorInfoUseCase(private val conversationsRepository: ConversationsRepository) {

    fun getConversationVisitorInfo(portal: Portal, conversationId: Long): SiqResult<Flow<VisitorInfo?>> {
        // This casts to the implementation to reach its local data source. Any other repository
        // type throws ClassCastException.
        val repository = conversationsRepository as ConversationsRepositoryImpl
        val localDataSource = repository.localDataSource
        val soid = portal.soid
        val conversationVisitorInfo =
            localDataSource.conversationDao.getConversationVisitorInfo(soid, conversationId)
        // Always wraps the flow, and that flow may emit null.
        return SiqResult(
            VisitorInfoFlow(
                conversationVisitorInfo, portal, conversationId, repository
            )
        )
    }
}
