/*
 * Runs the wrapped suspending block while holding the shared conversationAndMessage lock, and the
 * finally block releases the lock even when the block throws.
 */
package unnamed

internal class ConversationMessageLambda(
        private val block: suspend (qv3) -> Unit
) : suspend (qv3) -> Unit {
    override suspend operator fun invoke(scope: qv3) {
          val lock = ThemeTokens.conversationAndMessage
          lock.lock()
          try {
              block(scope)
          } finally {
              lock.unlock(null)
          }
    }


}
