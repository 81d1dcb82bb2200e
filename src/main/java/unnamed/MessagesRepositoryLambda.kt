package unnamed

/**
 * Supplies the messages repository instance for the owner's application.
 */
internal class MessagesRepositoryLambda(private val owner: CallApiImpl) : Function0<MessageSender3> {
    override fun invoke(): MessageSender3 {
        // Looked up again on every invoke, using the owner's application.
        return MessageSender3.getInstance(owner.application)
    }
}
