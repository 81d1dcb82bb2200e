/*
 * Fetches month stats with a null source, zero dates and zero previous count.
 */
package unnamed

suspend fun ReportsRepository.ParamsResultContinuation() =
    fetchMonthStats(
        null,
        startDate = 0L,
        endDate = 0L,
        prevCount = 0,
        triggerSource = null
    )
