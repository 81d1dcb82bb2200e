package unnamed

/**
 * The caller and conversation of a call, as the host hands them to the call module.
 */
data class CallMetaData(
    val callerName: String?,
    val mediaId: String?,
    val conversationId: String?,
    val location: String?,
    val avatarUrl: Any?,
    val isDirect: Boolean = false,
    val isTransferCall: Boolean = false,
    val ringingTimerConfig: RingingTimerConfig? = null,
)

/** Ringing time of a direct call and the missed-call timeout, in milliseconds. */
data class RingingTimerConfig(
    val directCall: Long?,
    val missedCall: Long?,
)
