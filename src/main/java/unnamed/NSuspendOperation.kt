package unnamed

/**
 * Suspends on updateMessage with all five arguments null, returning its result untyped.
 */
class NSuspendOperation(private val chatMessageSender: ChatMessageSender) {
    suspend fun resume(): Any? = chatMessageSender.updateMessage(null,null,null,null,null,)
}
