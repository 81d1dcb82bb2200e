@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SubmitContinuation(private val owner: MessageRepositoryImpl) {

    // Re-enters the owner's suspend call and hands back its boxed result.
    suspend fun invokeSuspend(): Any? {
        // Passes null, 0L and null on every call, whatever the owner's state.
        return owner.submit(null, 0L, null)
    }
}

// Was SubmitContinuation.2.kt's SubmitContinuation (another declaration of the same name).
/**
 * Continuation for [ConversationsRepository.submit].
 */
class ConversationSubmitContinuation(
    private val owner: ConversationsRepository,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keep the raw value, as the owner reads it back directly
        this.result = result.value
        this.label = this.label or Integer.MIN_VALUE
        // The result of submit is returned as is, without wrapping.
        return this.owner.submit(null, null, null, null, false, false, null, null, null, null, null, this)
    }
}
