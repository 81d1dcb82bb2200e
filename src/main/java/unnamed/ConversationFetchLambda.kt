/*
 * Suspend lambda that fetches the audio engine's peer connection stats and returns their statsById
 * map. It returns null when there is no peer connection or no report.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class ConversationFetchLambda(private val audioEngine: AudioEngine, continuation: Continuation<Any?>?) :
    SuspendLambda(1, continuation), (Any?) -> Any? {
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        val stats: Any?
        when (this.label) {
            0 -> {
                result.getOrThrow()
                val peerConnection = audioEngine.peerConnection
                if (peerConnection == null) {
                    return null
                }
                this.label = 1
                stats = peerConnection.getStats(this)
                // When getStats suspends, the marker goes back to the caller and this method later
                // runs again with label 1.
                if (stats === coroutineSuspended) {
                    return coroutineSuspended
                }
            }

            1 -> {
                stats = result.getOrThrow()
            }

            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        val report = stats as RtcStatsReportWrapper?
        return report?.statsById
    }

    override fun create(completion: Continuation<*>): Continuation<Unit> =
        ConversationFetchLambda(audioEngine, completion as Continuation<Any?>) as Continuation<Unit>


    /**
     * Builds a fresh instance bound to the given continuation and starts it at label 0 with a Unit
     * result.
     */
    override fun invoke(p1: Any?): Any? {
        return (create(p1 as Continuation<*>) as ConversationFetchLambda).invokeSuspend(Result.success(Unit))
    }
}
