/*
 * Callable like a function, it forwards the visitor, portal and credential arguments unchanged to
 * ConversationsRepository.updateChatDetails and returns that call's result, suspending while the
 * repository works.
 */
package unnamed

import com.zoho.salesiq.data.conversations.repository.ConversationsRepository
import com.zoho.salesiq.domain.common.entities.Portal

class ConversationsLoader constructor(private val conversationsRepository: ConversationsRepository) {

    suspend operator fun invoke(
        peerVisitorID: Long, portal: Portal, authToken: String, deviceID: String,
        installationID: String, visitorID: String, liveChatKey: String,
    ) = conversationsRepository.updateChatDetails(peerVisitorID, portal, authToken, deviceID, installationID, visitorID, liveChatKey)
}
