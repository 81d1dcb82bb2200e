package unnamed

/**
 * Only carries the repository and adds no behaviour of its own.
 */
class ReportsHolder( val reportsRepository: ReportsRepository )
