package unnamed

/**
 * Only exposes the repository it was given and adds no behaviour.
 */
internal class ReportsRepositoryHolder(val reportsRepository: ReportsRepository) {
}
