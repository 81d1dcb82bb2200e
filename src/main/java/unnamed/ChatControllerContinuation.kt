/*
 * Calls chatMessageSender.updateVisitorInfo with three null arguments and returns its result.
 */
package unnamed

class ChatControllerContinuation(
    private val chatMessageSender: ChatMessageSender
) {
    suspend operator fun invoke(): Any? {
        return chatMessageSender.updateVisitorInfo(null, null, null)
    }

}
