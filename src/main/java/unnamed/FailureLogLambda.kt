/*
 * Records a connection failure through the session's stats collector, with a message built from
 * optional candidate details and ending in FAILED.
 */
package unnamed

class FailureLogLambda(
    private val getStats: suspend () -> Map<String, Map<String, MetricsItem>>?,
    private val sessionParams: RtcStatsSession,
    private val timestamp: Long,
    private val connectionState: IceConnectionState,
    private val connectionMode: ConnectionModeCompanion,
    private val state: SerialValue,
    private val tag: String,
    private val reason: String
) {
    suspend operator fun invoke() {
        val infoBuilder = StringBuilder()
        // Each present part of the candidate pair is followed by an underscore, so with both parts
        // the text is first_second_FAILED, while missing stats or candidate info leave just
        // FAILED.
        val stats = getStats()
        if (stats != null) {
            val candidateInfo = sessionParams.extractCandidateInfo(reason, stats)
            if (candidateInfo != null) {
                candidateInfo.first?.let { infoBuilder.append(it).append("_") }
                candidateInfo.second?.let { infoBuilder.append(it).append("_") }
            }
        }
        sessionParams.collectStats(
            timestamp,
            connectionState,
            connectionMode,
            null,
            state,
            MessageText(infoBuilder.append("FAILED").toString()),
            false,
            null
        )
    }
}
