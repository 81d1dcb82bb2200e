/*
 * When invoked, transfers a conversation by passing the current portal, the stored ID and the
 * transfer details to the helper's transfer use case.
 */
package unnamed

import com.zoho.salesiq.domain.conversations.entities.Conversation

class TransferConversationLambda(
    private val helper: ConversationsJavaHelper,
    private val conversationId: Long,
    private val transferDetails: Conversation.TransferDetails
) {
    suspend operator fun invoke() {
        helper.updateConversationTransferDetails.transferConversation(
            AppUtils.getCurrentPortal(),
            conversationId,
            transferDetails
        )
    }
}
