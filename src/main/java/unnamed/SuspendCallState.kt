// ContinuationImpl is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the suspended state of [MeetingClientImpl.request].
 */
class MeetingRequestContinuation(
    @JvmField val owner: MeetingClientImpl,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    @JvmField var pendingClient: MeetingClientImpl? = null
    @JvmField var pendingValue: Any? = null
    @JvmField var pendingText: String? = null
    var result: Result<Any?> = Result.success(null)
    /**
     * This is the step counter; invokeSuspend sets its sign bit while keeping its lower bits
     * unchanged.
     */
    @JvmField var label: Int = 0

    /**
     * Records the resumed outcome, then calls MeetingClientImpl.request again with owner, a null
     * argument and this continuation, so the same object carries result and label into that call.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return MeetingClientImpl.request(owner, null, this)
    }
}
