package unnamed

class MessagesRepositoryHolder(
  messagesRepository: MessagesRepository
) {
  /**
   * The repository is exposed only through the MessagesSource type.
   */
  val messagesRepository: MessagesSource = messagesRepository
}
