/*
 * A function object that returns ChatRepository.getInstance() on each call.
 */
package unnamed

object DefaultInstanceSupplier : () -> ChatRepository {
    override fun invoke(): ChatRepository {
        return ChatRepository.getInstance()
    }
}
