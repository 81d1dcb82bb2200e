/*
 * Calls updateConversationStatus with null and 0L and returns its result.
 */
package unnamed

class TransferFetchContinuation(
    private val repository: ConversationRepository2
) {

    suspend operator fun invoke(): Any? {
        return repository.updateConversationStatus(null, 0L)
    }

}
