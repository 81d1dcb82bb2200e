package unnamed

import org.webrtc.RTCStatsReport

/**
 * Wraps an [RTCStatsReport] and copies each of its entries into an [RtcStatsSnapshot].
 */
class RtcStatsReportWrapper(val report: RTCStatsReport) {
    val statsById: LinkedHashMap<String, RtcStatsSnapshot>

    override fun toString(): String { return report.toString() }

    init {
        report.timestampUs
        val statsMap = report.statsMap
        // Sized for the entry count; the LinkedHashMap keeps the report's iteration order.
        val map = LinkedHashMap<String, RtcStatsSnapshot>(CollectionSizing.mapCapacity(statsMap.size))
        for ((key, value) in statsMap) {
            map.put(key, RtcStatsSnapshot(value))
        }
        statsById = map
    }
}
