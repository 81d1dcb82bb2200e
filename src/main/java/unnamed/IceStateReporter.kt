/*
 * Builds an ICE connected state name from optional candidate details in the collected stats. It
 * then reports that name through RtcStatsSession.collectStats with the given latency, connection
 * state, call and peer.
 */
package unnamed

/**
 * Helper function to report ICE_CONNECTED state with candidate info
 * taken from the collected stats.
 */
private suspend fun reportIceConnected(
    statsCollector: suspend () -> Map<*, *>?,
    statsCollectionManager: RtcStatsSession,
    latencyMs: Long,
    connectionModel: IceConnectionState,
    callDetails: CallDetails,
    callPeer: CallPeer,
    visitorId: String,
    statsType: String
) {
    // Extract candidate info for appended state name
    val stateNameBuilder = StringBuilder()

    val candidateInfo = statsCollector()?.let { stats ->
        RtcStatsSession.extractCandidateInfo(
            statsType,
            stats
        )
    }
    // Each present part is added in order with a trailing underscore; for example, first X and
    // second Y give X_Y_ICE_CONNECTED, while null stats or null parts give plain ICE_CONNECTED.
    candidateInfo?.let {
        it.first?.let { candidateType ->
            stateNameBuilder.append(candidateType).append("_")
        }
        it.second?.let { remoteType ->
            stateNameBuilder.append(remoteType).append("_")
        }
    }
    stateNameBuilder.append("ICE_CONNECTED")
    val finalStateName = stateNameBuilder.toString()

    statsCollectionManager.collectStats(
        latencyMs,
        connectionModel,
        callDetails,
        null,
        callPeer,
        IceConnectedState(finalStateName),
        false,
        null
    )
}
