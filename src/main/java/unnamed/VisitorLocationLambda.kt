/*
 * Loads the visitor info for a conversation in the current portal. On success, each value the
 * result emits is passed to a LocationUpdateLambda, which refreshes the ongoing call's location.
 */
package unnamed

import com.zoho.salesiq.call.util.CallNotificationHandler

class VisitorLocationLambda(
    private val handler: CallNotificationHandler,
    private val conversationId: String?,
    private val email: String?
) {
    suspend operator fun invoke() {
        val useCase = handler.conversationVisitorInfoUseCase
        val portal = AppUtils.getCurrentPortal()
        // A missing conversation id falls back to 0
        useCase.getConversationVisitorInfo(portal, conversationId?.toLong() ?: 0L)
            .onSuccess { visitorInfo ->
                visitorInfo.collect(LocationUpdateLambda(handler, email)::invoke)
            }
    }
}
