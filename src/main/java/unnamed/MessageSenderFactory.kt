/*
 * Each call builds a new MessageSender4 around the repository from getChatRepository.
 */
package unnamed

object MessageSenderFactory : () -> MessageSender4 {
    override fun invoke(): MessageSender4 =
        MessageSender4(ChatMessageUtils.getChatRepository())
}
