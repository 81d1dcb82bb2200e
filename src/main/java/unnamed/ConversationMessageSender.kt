/*
 * Forwards a visitor-info update to the conversations repository, which must be a
 * ConversationRepository2, or the cast throws ClassCastException.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

class ConversationMessageSender(
    private val conversationsRepository: ConversationsRepository2
) {
    /**
     * The device ID goes first and the portal second, which reverses this method's parameter
     * order.
     */
    suspend fun sendMessage(
        smartCodePayload: Portal,
        userDeviceID: Long,
        source: String,
        userDeviceIDType: String,
        userDeviceIDProvider: String,
        userDeviceType: String,
        value: String,
        content: String
    ) = (conversationsRepository as ConversationRepository2).updateVisitorInfo(
        userDeviceID,
        smartCodePayload,
        userDeviceIDType,
        userDeviceIDProvider,
        userDeviceType,
        value,
        content
    )
}
