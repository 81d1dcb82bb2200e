/*
 * Holds a notifier scope with acting user details and the primary admin id.
 */
package unnamed

internal data class EnableAudioRestrictedNotifierData(
    val scope: NotifierScope,
    val actionUserId: String?,
    val actionUserName: String?,
    val primaryAdminId: String
)
