/*
 * Builds a fresh ChatViewModel2 from the preferences repository on every call.
 */
package unnamed

object ChatRepositoryProvider : () -> ChatViewModel2 {
    override fun invoke(): ChatViewModel2 {
        return ChatViewModel2(ChatDataProvider.preferencesRepository.value)
    }
}
