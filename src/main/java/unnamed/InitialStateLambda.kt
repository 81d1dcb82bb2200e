/*
 * Builds a fresh StartNewConversationUseCase on each call, reading
 * AppConfig2.conversationsRepository.value at that moment.
 */
package unnamed

object InitialStateLambda : () -> StartNewConversationUseCase {
    override fun invoke(): StartNewConversationUseCase {
        return StartNewConversationUseCase(
            AppConfig2.conversationsRepository.value,
        )
    }
}
