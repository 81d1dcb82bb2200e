/*
 * Suspension frame for ChatRepository.saveMessage. On resume it keeps the delivered value, marks
 * the label and calls saveMessage again, passing null for every argument and itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SaveMessageContinuation(
    private val repository: ChatRepository,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    var label = 0

    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keeps the inner value of the Result, reached through the visibility checks suppressed at
        // the top of the file.
        this.result = result.value
        // The high bit tells the callee that this continuation is being resumed
        this.label = this.label or Int.MIN_VALUE
        return repository.saveMessage(
            chatId = null,
            senderId = null,
            senderName = null,
            message = null,
            messageTimeMillis = null,
            continuation = this
        )
    }
}
