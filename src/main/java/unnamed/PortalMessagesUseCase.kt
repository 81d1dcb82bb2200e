package unnamed

import com.zoho.salesiq.data.messages.datasource.local.dao.MessagesDao
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

/**
 * Stores a message's recording state (its JSON) on the stored message of that uid. The messages
 * repository has no call for it, so this goes to the DAO's update.
 */
class PortalMessagesUseCase(val messagesDao: MessagesDao) {
    suspend operator fun
    invoke(portal: Portal, resId: String, status: String): SiqResult<*> {
        messagesDao.updateRecordingMessageStatus(portal.soid, resId, status)
        return SiqResult.success(Unit)
    }
}
