/*
 * Supplies the ChatRepository instance obtained from the host's context on each call.
 */
package unnamed

class MobilistenInstanceProvider(
    private val host: ChatRepositoryHost,
) : () -> ChatRepository {
    override fun invoke(): ChatRepository {
        return ChatRepository.getInstance(host.context)
    }
}
