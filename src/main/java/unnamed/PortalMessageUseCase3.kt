/*
 * Forwards an id, a portal and two strings to markMessageDeleted. The repository is cast to
 * MessageRepositoryImpl, so any other implementation makes the call throw.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

class PortalMessageUseCase3(@JvmField val messageRepository: MessageRepository2) {
    suspend fun fetchMessages(id: Long, portal: Portal?, first: String?, second: String?) =
        (this.messageRepository as MessageRepositoryImpl).markMessageDeleted(id, portal, first, second)
}
