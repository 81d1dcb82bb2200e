/*
 * Each invocation returns the MessageSender3 instance obtained for the repository's application.
 */
package unnamed

internal class MessageSenderProvider(private val repository: ConversationsRepository) :
    () -> MessageSender3 {
    override fun invoke(): MessageSender3 {
        return MessageSender3.getInstance(repository.application)
    }
}
