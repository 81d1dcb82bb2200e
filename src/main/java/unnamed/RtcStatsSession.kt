/*
 * Collects RTC usage statistics for one session. Construction starts a PollingLoopLambda job in
 * the session scope. Each collectStats call launches a StatsCollectTask on a one-thread view of
 * the IO dispatcher, so tasks never run concurrently. getStatsInterval remembers the first time
 * each sub-category is seen, and the companion reads the selected candidate pair from a stats
 * snapshot.
 */
package unnamed

/**
 * These sub-categories are never stored, so getStatsInterval returns the current time for them on
 * every call.
 */
private val EXCLUDED_CONNECTION_STATES = setOf(
    UsageSubCategory.WMS_INFO,
    UsageSubCategory.IP_VERSION_INFO,
    UsageSubCategory.DEVICE_CHANGE,
)

class RtcStatsSession(
    val sessionId: String,
    val timeSource: ServerTimeFunction,
    val config: StatsConfig,
) {
    init {
        Dispatchers2.defaultDispatcher
    }

    val dispatcher = IoDispatcher.instance.limitedParallelism(1)
    val scope = CoroutineScopeHolder.create(IoDispatcher.instance + AppUiUtils.newEmptyIse())
    var communicationJob: JobHandle? = null
    val pendingStats = HashMap<Any?, Any?>()

    val pendingList = ArrayList<Any?>()
    val nonWmsPendingList = ArrayList<Any?>()
    val usageStartTimesMap = HashMap<UsageSubCategory, Long>()

    init {
        communicationJob?.cancel(null)
        // Launched in the last init block, after all properties above are initialized, so the
        // polling loop can use them.
        communicationJob = CoroutineLauncher.launch(
            scope,
            IoDispatcher.instance,
            null,
            PollingLoopLambda(this, null),
            2
        )
    }

    fun getStatsInterval(subCategory: UsageSubCategory): Long {
        // Locked on the session so concurrent callers share one stored start per sub-category. For
        // example, a first call at time 1000 stores and returns 1000, and a later call at 5000
        // returns 1000, or 5000 for an excluded sub-category.
        return synchronized(this@RtcStatsSession) {
            usageStartTimesMap[subCategory] ?: run {
                val currentTime = (timeSource.invoke() as Number).toLong()
                if (subCategory !in EXCLUDED_CONNECTION_STATES) {
                    usageStartTimesMap[subCategory] = currentTime
                }
                currentTime
            }
        }
    }

    fun collectStats(
        rank: Long,
        subCategory: UsageSubCategory,
        message: ConnectionModeCompanion,
        stats: Int?,
        connectionStatus: SerialValue?,
        stateTrigger: IceConnectionState2?,
        isScreenSharingEnabled: Boolean,
        groupByField: Long?
    ) {
        val task = StatsCollectTask(
            isScreenSharingEnabled,
            groupByField,
            this,
            subCategory,
            message,
            rank,
            stats,
            connectionStatus,
            stateTrigger,
            null
        )
        CoroutineLauncher.launch(scope, dispatcher, null, task, 2)
    }

    companion object {
        @JvmStatic
        fun extractCandidateInfo(
            message: String,
            data: Map<String, RtcStatsSnapshot>
        ): Pair<String?, String?>? {
            var pairId: String? = null
            // The last matching entry wins, and a transport entry overwrites pairId with its
            // selectedCandidatePairId even when that is absent. A candidate pair counts if
            // succeeded and nominated is missing or true; a non-Boolean nominated value makes the
            // cast throw.
            for (stats in data.values) {
                if (stats.type == "candidate-pair" &&
                    (!stats.members.containsKey("nominated") || stats.members["nominated"] as Boolean) &&
                    (stats.members["state"] as? String) == "succeeded"
                ) {
                    pairId = stats.statsId
                } else if (stats.type == "transport") {
                    pairId = stats.members["selectedCandidatePairId"] as? String
                }
            }
            // Returns the uppercase protocol and candidate type of the pair's local candidate,
            // either one null if missing, or null when no pair was found.
            if (pairId != null) {
                val localCandidateId = data[pairId]?.members?.get("localCandidateId") as? String
                val local = localCandidateId?.let { data[it] }
                MeetingClientLogging.logger
                val protocol = (local?.members?.get("protocol") as? String)?.uppercase()
                val connectionType = (local?.members?.get("candidateType") as? String)?.uppercase()
                return Pair(protocol, connectionType)
            }
            return null
        }
    }
}
