/*
 * A suspend callback that records an ICE-checking stats event. It calls collect for a stats map
 * and asks stats to extract candidate info for label. From that it builds a tag such as
 * "<id>_<type>_ICE_CHECKING" and passes the tag, wrapped in IceCheckingState, to collectStats
 * along with the constructor's timestamp, audio action, status and strategy.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class IceCheckingLogLambda(private val collect: suspend () -> Map<*, *>?,
        private val stats: RtcStatsSession,
        private val timestamp: Long,
        private val audioAction: AudioAction,
        private val actionStatus: ConnectionModeCompanion,
        private val connectionStrategy: ConnectionStrategy,
        private val key: String,
        private val label: String) : (suspend CoroutineScope.() -> Unit) {

    override suspend fun invoke(scope: CoroutineScope) {
        val msg = StringBuilder()

        val map = collect()
        // If collect returns null, or extraction returns null, the tag is just "ICE_CHECKING". A
        // null id or type is dropped together with its underscore.
        if (map != null) {
            val extracted = stats.extractCandidateInfo(label, map)
            extracted?.let {
                extracted.component1()?.let { candidateId ->
                    msg.append(candidateId)
                    msg.append("_")
                }
                extracted.component2()?.let { candidateType ->
                    msg.append(candidateType)
                    msg.append("_")
                }
            }
        }

        msg.append("ICE_CHECKING")
        stats.collectStats(
            timestamp,
            audioAction,
            actionStatus,
            null,
            connectionStrategy,
            IceCheckingState(msg.toString()),
            false,
            null
        )
    }
}
