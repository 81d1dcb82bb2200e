package unnamed

/**
 * What the host's server returns for joining a call's media session.
 */
data class RtcpConnectionData(
    val userName: String? = null,
    val appName: String?,
    val packageName: String?,
    val clientOTP: String?,
    val callKey: String?,
    val userId: String?,
    val conversationId: String? = null,
    val mediaId: String?,
    val authToken: String? = null,
    val recordingType: String?,
    val isIncoming: Boolean = false,
    val baseUrl: String,
)
