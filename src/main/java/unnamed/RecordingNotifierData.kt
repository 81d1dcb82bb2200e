/*
 * Holds a recording status together with the acting user's id and optional name.
 */
package unnamed

data class RecordingNotifierData(
    val status: RecordingStatus,
    val actionUserId: String,
    val actionUserName: String?
)
