/*
 * Builds a new ChatRepositoryProvider around ChatMessageUtils.getChatRepository() on each call;
 * INSTANCE is a shared instance because the factory holds no state.
 */
package unnamed

class DefaultHolderFactory2 : Function0<ChatRepositoryProvider> {
    override fun invoke(): ChatRepositoryProvider {
        return ChatRepositoryProvider(ChatMessageUtils.getChatRepository())
    }

    companion object {
        @JvmField
        val INSTANCE = DefaultHolderFactory2()
    }
}
