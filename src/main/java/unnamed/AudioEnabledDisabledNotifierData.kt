/*
 * Holds an audio status change together with the acting user and an optional primary admin.
 */
package unnamed

data class AudioEnabledDisabledNotifierData(
    val status: AudioStatus,
    val actionUserId: String,
    val actionUserName: String?,
    val primaryAdminId: String?
)
