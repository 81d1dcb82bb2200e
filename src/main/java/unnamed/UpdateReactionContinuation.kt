/*
 * Suspension frame for ChatRepository.updateReaction. On resume it keeps the delivered Result,
 * marks the label and calls updateReaction again, passing null for every argument and itself as
 * the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class UpdateReactionContinuation(
    private val repository: ChatRepository,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    var label = 0

    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stores the whole Result wrapper, not its inner value.
        this.result = result
        // The high bit tells the callee that this continuation is being resumed
        this.label = this.label or Int.MIN_VALUE
        return repository.updateReaction(
            chatId = null,
            messageId = null,
            addEmoji = null,
            continuation = this
        )
    }
}
