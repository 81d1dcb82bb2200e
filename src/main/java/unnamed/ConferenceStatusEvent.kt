/*
 * Serializable record of a conference status change, where userId is read only through getUserId.
 */
package unnamed

@Serializable
data class ConferenceStatusEvent(
    val conferenceId: String?,
    val currentStatus: String?,
    val messageTime: Long?,
    val module: String?,
    val userIds: List<String>?,
    private val userId: String?,
    val actionId: String?
) {
    fun getUserId() = userId
}
