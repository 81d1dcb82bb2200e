/*
 * Calls deleteMessageAt with index 0 and two nulls, and returns its result.
 */
package unnamed

class SendMessageContinuation4(
    private val chatMessageSender: ChatMessageSender,
) {
    suspend operator fun invoke(): Any? {
        return chatMessageSender.deleteMessageAt(0, null, null)
    }
}
