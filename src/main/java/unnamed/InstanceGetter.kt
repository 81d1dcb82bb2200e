package unnamed

/**
 * Lambda that returns [ChatRepository] singleton instance.
 */
object InstanceGetter : () -> ChatRepository {
  /**
   * Looks the instance up on every call; nothing is cached here.
   */
  override fun invoke(): ChatRepository = ChatRepository.getInstance()
}
