/*
 * Suspends on fetchMessageCount with null and zero arguments, returning its result untyped.
 */
package unnamed

class JsSuspendOperation(private val conversationRepository2: ConversationRepository2) {
    suspend fun resume(): Any? = conversationRepository2.fetchMessageCount(null,0L,0L,null)
}
