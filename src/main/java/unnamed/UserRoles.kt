/*
 * Holds three nullable call roles: primary admin, secondary admin and participant.
 */
package unnamed

data class UserRoles(
    val callPrimaryAdmin:UserRole?,
    val callSecondaryAdmin:UserRole?,
    val callParticipant: UserRole?)
