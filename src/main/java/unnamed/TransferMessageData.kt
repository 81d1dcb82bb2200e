package unnamed

/**
 * The message shown when a call is handed to another user, and who it goes to.
 */
data class TransferMessageData(
    val message: String?,
    val time: Long? = null,
    val assignedUserId: String? = null,
    val botId: String? = null,
    val targetType: String? = null,
    val duration: Long? = null,
)
