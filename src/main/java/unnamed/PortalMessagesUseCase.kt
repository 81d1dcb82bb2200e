package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

class PortalMessagesUseCase(val messageRepository: MessageRepository3) {
    suspend operator fun
    invoke(portal: Portal, resId: String, status: String): SiqResult<*> {
        // The repository must be MessageRepositoryImpl; any other implementation makes this cast
        // throw ClassCastException.
        return (messageRepository as MessageRepositoryImpl).updateMessageRecordingStatus(portal, resId, status)
    }
}
