/*
 * Holds a reports repository and exposes it as a read-only property.
 */
package unnamed

internal class ReportsHolder2(
    val reportsRepository: ReportsRepository2,
)
