package unnamed

/**
 * Only carries the repository; it has no behaviour of its own.
 */
internal class ReportsHolder(
    val reportsRepository: ReportsRepository,
)
