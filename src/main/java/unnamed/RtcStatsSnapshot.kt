/*
 * Wraps a WebRTC RTCStats report, exposing its type, id and members map as properties read once at
 * construction, and uses the report's own toString.
 */
package unnamed

import org.webrtc.RTCStats

class RtcStatsSnapshot(
    val rtcStats: RTCStats
) {
    init {
        rtcStats.timestampUs
    }

    val type: String = rtcStats.type
    val statsId: String = rtcStats.id
    val members: Map<String, Any> = rtcStats.members

    override fun toString(): String {
        return rtcStats.toString()
    }
}
