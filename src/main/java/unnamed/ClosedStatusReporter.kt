/*
 * Reports a closed status for a stats session. It builds a status string from optional candidate
 * info found in the provided map, then passes it to collectStats with the id, action, status and
 * strategy given at construction.
 */
package unnamed

class ClosedStatusReporter(
    private val mapProvider: suspend () -> Map<String, Any>?,
    private val reporter: RtcStatsSession,
    private val id: Long,
    private val kind: AudioAction,
    private val source: ActionStatus,
    private val target: ConnectionStrategy,
    private val prefix: String,
    private val name: String
) : suspend (LaunchScope) -> Unit {

    override suspend fun invoke(scope: LaunchScope) {
        // For candidate info ("a", "b") the status becomes "a_b_CLOSED"; with no map, no info or
        // null parts it shrinks down to "CLOSED".
        val sb = StringBuilder()
        val mapVal = mapProvider()
        if (mapVal != null) {
            val info = reporter.extractCandidateInfo(name, mapVal)
            if (info != null) {
                if (info.component1() != null) {
                    sb.append(info.component1() as String).append("_")
                }
                if (info.component2() != null) {
                    sb.append(info.component2() as String).append("_")
                }
            }
        }
        sb.append("CLOSED")
        val statusStr = sb.toString()
        reporter.collectStats(
            id,
            kind,
            source,
            null,
            target,
            ClosedStatusMessage(statusStr),
            false,
            null
        )
    }
}
