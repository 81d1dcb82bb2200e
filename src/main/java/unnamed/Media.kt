/*
 * Media details held as a data class; every field is nullable.
 */
package unnamed

data class Media(
    val operation: String?,
    val type: String?,
    val mode: String?,
    val recordingType: String?,
    val mediaId: String?,
    val conversationId: String?,
    val rtcpCredential: RtcpCredential?
)
