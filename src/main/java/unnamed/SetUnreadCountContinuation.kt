/*
 * Invoking it calls setUnreadCount with null, 0, 0 and false.
 */
package unnamed

class SetUnreadCountContinuation(private val conversationRepository: ConversationRepository2) {

    suspend operator fun invoke() = conversationRepository.setUnreadCount(null, 0L, 0, false)
}
