/*
 * Returns whatever repository.process yields when it is called with null.
 */
package unnamed

class ResultContinuation4(private val repository: ConversationsRepository) {
    suspend fun invokeSuspend(): Any? {
        return repository.process(null)
    }
}
