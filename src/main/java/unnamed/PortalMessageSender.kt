/*
 * Sends a portal message by passing every argument unchanged to the repository's
 * updateTranslatedMessageAndText and returning its result.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

public class PortalMessageSender(val messageRepository: MessageRepository) {

    public suspend fun send(portal: Portal, text: String, visitorId: Long, appId: String, departmentId: String) =
        (messageRepository as MessageRepositoryImpl).updateTranslatedMessageAndText(portal, text, visitorId, appId, departmentId)
}
