@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.SafeContinuation
import org.webrtc.RTCStatsCollectorCallback
import org.webrtc.RTCStatsReport
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

class StatsCallback(
    private val continuation: SafeContinuation<Any?>
) : RTCStatsCollectorCallback, SdpObserver {

    override fun onStatsDelivered(report: RTCStatsReport?) {
        continuation.resumeWith(Result.success(RtcStatsReportWrapper(report!!)))
    }

    override fun onSetSuccess() {
        continuation.resumeWith(Result.success(Unit))
    }

    override fun onCreateSuccess(description: SessionDescription) { }
    override fun onCreateFailure(error: String?) { }

    override fun onSetFailure(error: String?) {
        continuation.resumeWith(Result.failure(RuntimeException(error)))
    }
}
