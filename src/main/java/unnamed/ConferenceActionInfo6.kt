/*
 * Serializable record of a conference action in which every field may be null; toString prints all
 * five fields in braces.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class ConferenceActionInfo6(
    val conferenceId: String?,
    val module: String?,
    val userId: String?,
    val messageTime: Long?,
    val actionUserId: String?,
) {
    override fun toString(): String =
        "{conferenceId=$conferenceId, module=$module, userId=$userId, messageTime=$messageTime, actionUserId=$actionUserId}"
}
