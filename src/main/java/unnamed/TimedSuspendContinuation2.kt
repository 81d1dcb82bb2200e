/*
 * Suspends on owner.fetchConversations with null and 0L, returning its result.
 */
package unnamed

class TimedSuspendContinuation2(private val owner: ConversationFetcher3) {
    suspend fun run() = owner.fetchConversations(null, 0L)
}
