/*
 * Continuation for a suspended MeetingClientImpl.getMeetingStatus call: its public fields hold
 * that call's intermediate values, and resuming passes control back into getMeetingStatus.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

public class ResumeContinuation3(
    @JvmField public val client: MeetingClientImpl,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {
    @JvmField
    public var startHolder: MeetingClientImpl? = null

    @JvmField
    public var retryHolder: MeetingSessionConfig? = null

    @JvmField
    public var chainHolder: ApiResult2? = null

    @JvmField
    public var result: Any? = null

    @JvmField
    public var resultFlags: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stores the Result as it arrives, sets the top bit of resultFlags while keeping the other
        // bits, then calls getMeetingStatus again with this same continuation.
        this.result = result
        // Flag the state as resumed
        this.resultFlags = this.resultFlags or Int.MIN_VALUE

        return client.getMeetingStatus(this)
    }
}
