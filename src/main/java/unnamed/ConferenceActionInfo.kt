/*
 * Serializable record of a conference action with nullable ids, module and message time.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class ConferenceActionInfo(
    val conferenceId: String?,
    private val module: String?,
    val userId: String?,
    val messageTime: Long?,
    private val actionUserId: String?,
) {
    /**
     * Prints every field, the private module and actionUserId included.
     */
    override fun toString() =
        "{conferenceId=$conferenceId, module=$module, userId=$userId, messageTime=$messageTime, actionUserId=$actionUserId}"
}
