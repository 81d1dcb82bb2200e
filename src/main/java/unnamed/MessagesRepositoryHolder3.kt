/*
 * Holds a MessageRepository, exposing it only through the MessageSource type.
 */
package unnamed

public class MessagesRepositoryHolder3(
  messagesRepository: MessageRepository,
) {
  public val messagesRepository: MessageSource = messagesRepository
}
