package unnamed

/**
 * Continuation of [ReportsRepository.fetchOperatorStats]: re-enters the call and returns its result.
 */
class OperatorStatsContinuation(private val reportsRepository: ReportsRepository) {
    /**
     * Every argument is passed as null or zero; none is carried over.
     */
    suspend operator fun invoke() = reportsRepository.fetchOperatorStats(null, 0L, 0L, 0, null, null)
}
