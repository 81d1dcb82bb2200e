/*
 * Holder exposing the given j0a instance through a field typed as py0.
 */
package unnamed

public class MessagesRepositoryHolder7(messagesRepository: j0a) {
    @JvmField
    public val repository: py0 = messagesRepository
}
