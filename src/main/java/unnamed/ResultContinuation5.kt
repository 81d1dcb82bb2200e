// ContinuationImpl is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the suspended state of [ChatRepository.areAllChecklistItemsVerified].
 */
class ChecklistVerificationContinuation(
    @JvmField internal val repository: ChatRepository,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    /**
     * This is the step counter; invokeSuspend sets its sign bit and keeps its lower bits.
     */
    @JvmField internal var label: Int = 0
    internal var result: Result<Any?> = Result.success(null)

    /**
     * Stores the resumed outcome in result, then re-enters areAllChecklistItemsVerified with null
     * arguments and this continuation, returning whatever that call returns.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return repository.areAllChecklistItemsVerified(null, null, null, this)
    }
}
