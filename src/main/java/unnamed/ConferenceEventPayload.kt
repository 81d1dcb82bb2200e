/*
 * Holds a serializable conference event whose five fields may all be null, and toString prints all
 * of them.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class ConferenceEventPayload(
    val conferenceId: String?,
    val module: String?,
    val userIds: List<String>?,
    val messageTime: Long?,
    val actionUserId: String?
) {
    override fun toString(): String =
        "{conferenceId=$conferenceId, module=$module, userIds=$userIds, messageTime=$messageTime, actionUserId=$actionUserId}"
}
