/*
 * Keeps a MessageSender3 and exposes it to callers only through the MessagesSource type, as
 * repository.
 */
package unnamed

internal class MessagesHolder3(
    messagesRepository: MessageSender3
) {
    val repository: MessagesSource = messagesRepository
}
