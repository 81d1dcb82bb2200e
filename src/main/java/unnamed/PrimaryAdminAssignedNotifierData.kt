/*
 * Holds the newly assigned primary admin together with the previous one.
 */
package unnamed

internal data class PrimaryAdminAssignedNotifierData(
    val assignedPrimaryAdmin: PrimaryAdmin,
    val previousPrimaryAdmin: PrimaryAdmin
)
