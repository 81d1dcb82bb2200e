/*
 * Builds a connection-status label from candidate info and records it as one stats entry. The
 * fetcher supplies a string map, the stats session extracts a pair of candidate types for the
 * connection id, and each non-null type is added before the fixed suffix. For example, types "A"
 * and "B" give "A_B_CONNECTED", and only "B" gives "B_CONNECTED".
 */
package unnamed

class ConnectedStatusBuilder(
    private val fetcher: suspend () -> Map<String, String>?,
    private val statsSession: RtcStatsSession,
    private val timestamp: Long,
    private val audioAction: AudioAction,
    private val status: ActionStatus,
    private val strategy: ConnectionStrategy,
    private val sessionKey: String,
    private val connectionId: String
) {
    suspend fun build() {
        val sb = java.lang.StringBuilder()
        // A null map or null candidate info skips both prefixes, so the label is just "CONNECTED".
        val map = this.fetcher.invoke()
        if (map != null) {
            val candidateInfo = this.statsSession.extractCandidateInfo(this.connectionId, map)
            if (candidateInfo != null) {
                val localType = candidateInfo.first
                if (localType != null) {
                    sb.append(localType)
                    sb.append("_")
                }

                val remoteType = candidateInfo.second
                if (remoteType != null) {
                    sb.append(remoteType)
                    sb.append("_")
                }
            }
        }

        sb.append("CONNECTED")

        // The entry is recorded with no camera action and no configuration, and flush is false.
        this.statsSession.collectStats(
            timestamp = this.timestamp,
            audioAction = this.audioAction,
            status = this.status,
            cameraAction = null,
            strategy = this.strategy,
            value = StatsValue(sb.toString()),
            flush = false,
            configuration = null
        )
    }
}
