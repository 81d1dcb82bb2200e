/*
 * Use case that passes its five arguments unchanged to getQuestion. The injected
 * MessageRepository2 must be a MessageRepositoryImpl, or the cast throws ClassCastException.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

class PortalMessageUseCase2
constructor(private val messageRepository: MessageRepository2) {
  suspend operator fun invoke(
    portal: Portal?,
    graphSurface: String?,
    visitorName: String?,
    secondaryName: String?,
    messageType: MessageState?
  ) = (messageRepository as MessageRepositoryImpl).getQuestion(
        portal,
        graphSurface,
        visitorName,
        secondaryName,
        messageType
      )
}
