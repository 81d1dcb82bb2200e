package unnamed

/**
 * Holds one ReportsRepository and adds no behaviour of its own.
 */
class ReportsRepositoryHolder(
    val reportsRepository: ReportsRepository
)
