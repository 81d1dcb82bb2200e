/*
 * Builds a disconnect status string from optional candidate details and reports it once through
 * the repository's collectStats.
 */
package unnamed

class ConnectionStatusLambda(
    val block: suspend () -> Map<String, String>?,
    val repository: RtcStatsSession,
    val chatId: Long,
    val session: IceConnectionState,
    val participant: ConnectionModeCompanion,
    val conversation: SerialValue,
    val userId: String,
    val prefix: String
) {
    suspend operator fun invoke() {
        val builder = StringBuilder()
        block().also {
            builder.apply {
                // Each non-null part of the pair gets a trailing underscore, so a pair of "a" and
                // "b" gives "a_b_DISCONNECTED"; a null map or pair leaves just "DISCONNECTED".
                if (it != null) repository.extractCandidateInfo(prefix, it)?.let { this.append(it.first?.plus("_") ?: "").append(it.second?.plus("_") ?: "") }
                append("DISCONNECTED")
                repository.collectStats(chatId, session, participant, null, conversation, StatusMessage(builder.toString()), false, null)
            }
        }
    }
}
