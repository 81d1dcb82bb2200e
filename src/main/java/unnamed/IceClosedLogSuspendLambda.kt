/*
 * Returns a suspend block that, once launched, awaits the stats and builds a message ending in
 * ICE_CLOSED, prefixed by any candidate info found for the local track. It then passes that
 * message to collectStats as a log message.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/** Records an ICE_CLOSED message, prefixed with the candidate info found in the collected stats. */
internal fun RtcStatsSession.iceClosedLogSuspendLambda(
    statsCollection: suspend () -> Map<String, RTCStats>?,
    updateTimer: Long,
    peerConnectionTarget: PeerConnectionState,
    updateConnectionState: ICEConnectionState,
    currentTime: SerialValue,
    rtcpCredential: String,
    localTrackId: String
): suspend CoroutineScope.() -> Unit = {
    val summary = StringBuilder()
    val stats = statsCollection()
    if (stats != null) {
        // Each non-null part of the pair is added with a trailing underscore, so a first part "a"
        // with a null second gives "a_ICE_CLOSED". Null stats or a null pair leave just
        // "ICE_CLOSED".
        extractCandidateInfo(localTrackId, stats)?.let { candidateInfo ->
            candidateInfo.first?.let {
                summary.append(it)
                summary.append("_")
            }
            candidateInfo.second?.let {
                summary.append(it)
                summary.append("_")
            }
        }
    }
    val message = summary.append("ICE_CLOSED").toString()
    collectStats(
        updateTimer,
        peerConnectionTarget,
        updateConnectionState,
        null,
        currentTime,
        LogDataSource.LogMessage(message),
        false,
        null
    )
}
