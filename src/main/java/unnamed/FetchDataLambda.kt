package unnamed

/**
 * Emits the session flow chosen by the meeting state: the refresh query when [isRefresh] is set,
 * otherwise the configured query when the settings carry a config state, else the plain session query.
 * Nothing is emitted without a session id or when the flow cannot be built.
 */
internal class FetchDataLambda(
    private val holder: MeetingClientImpl,
    private val isRefresh: Boolean
) : suspend (ValueCollector) -> Unit {
    override suspend fun invoke(collector: ValueCollector) {
        // State and repository are read once per run, so later changes to holder do not switch the
        // branch mid-run.
        val meetingState = holder.meetingState
        val repository = holder.repository
        // Capture sessionId; abort if null
        val sessionId = meetingState.sessionId ?: return
        if (isRefresh) {
            // Failures while building the flow are caught; on failure the collector receives
            // nothing and no error is raised.
            val outcome = toOutcome(runCatching {
                val queries = repository.queries
                val results = mapResults(observe(RefreshSessionQuery(queries, sessionId, RefreshSessionMapper)), IoScheduler)
                // Each branch passes its own MappedFlow argument (3 here, 1 and 0 below); keep
                // each paired with its query.
                MappedFlow(results, 3)
            })
            if (outcome.isSuccess()) {
                emitAllFrom(collector, outcome.value())
            }
        } else {
            val settings = meetingState.settings
            // Both settings and its configState must be non-null for the configured query; if
            // either is null, the plain session query is used.
            if (settings != null && settings.configState != null) {
                val outcome = toOutcome(runCatching {
                    val queries = repository.queries
                    val results = mapResults(observe(ConfiguredSessionQuery(queries, sessionId, ConfiguredSessionMapper)), IoScheduler)
                    MappedFlow(results, 1)
                })
                if (outcome.isSuccess()) {
                    emitAllFrom(collector, outcome.value())
                }
            } else {
                val outcome = toOutcome(runCatching {
                    val queries = repository.queries
                    val results = mapResults(observe(SessionQuery(queries, sessionId, SessionMapper)), IoScheduler)
                    MappedFlow(results, 0)
                })
                if (outcome.isSuccess()) {
                    emitAllFrom(collector, outcome.value())
                }
            }
        }
    }
}
