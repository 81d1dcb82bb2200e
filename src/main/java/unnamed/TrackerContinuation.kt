/*
 * Continuation for a suspended tracker.updateMediaState call: on resume it records the result and
 * sets the sign bit of flags, then calls updateMediaState again with false, false and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class TrackerContinuation(
    @JvmField val tracker: RtcpMeetingsApiImpl,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var result: Result<Any?>? = null

    var flags: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        flags = flags or Int.MIN_VALUE
        return tracker.updateMediaState(false, false, this)
    }
}
