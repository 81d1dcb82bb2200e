/*
 * Creates a new MessagesRepositoryHolder8 around the chat repository on each call.
 */
package unnamed

object StateHolderFactory2 : () -> MessagesRepositoryHolder8 {
    override fun invoke(): MessagesRepositoryHolder8 {
        return MessagesRepositoryHolder8(ChatMessageUtils.getChatRepository())
    }
}
