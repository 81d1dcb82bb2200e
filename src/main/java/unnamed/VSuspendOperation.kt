package unnamed

/**
 * Suspends on reopenChatMessage with a zero and four nulls, returning its result untyped.
 */
class VSuspendOperation(private val chatMessageSender: ChatMessageSender) {
    suspend fun resume(): Any? = chatMessageSender.reopenChatMessage(null,0L,null,null,null,)
}
