/*
 * When invoked, takes the current dependencies from AcknowledgementSender and removes the
 * conversation with conversationId through the ConversationsRepository.
 */
package unnamed

class ConversationRemoveCoroutine(private val chatId: String, private val conversationId: String) {

    suspend operator fun invoke() {
        val viewModelObj = AcknowledgementSender.dependencies.value
        (viewModelObj.conversationsInteractor as ConversationsRepository).removeConversation(conversationId)
    }
}
