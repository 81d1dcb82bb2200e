package unnamed

import kotlinx.serialization.Serializable

/**
 * Represents information about an action taken in a conference
 * @property actionUserId ID of the user who performed the action
 * @property module Module associated with the action
 * @property conferenceId Unique ID of the conference
 * @property messageTime Timestamp when the action occurred
 * @property title Title of the action
 * @property actionId ID of the action
 */
@Serializable
data class ConferenceActionInfo(
    val actionUserId: String?,
    val module: String?,
    val conferenceId: String?,
    val messageTime: Long?,
    val title: String?,
    val actionId: String?
) {
    /**
     * Prints fields in a different order from the constructor, and null fields print as "null".
     */
    override fun toString(): String =
        "{conferenceId=$conferenceId, actionUserId=$actionUserId, messageTime=$messageTime, module=$module, title=$title, actionId=$actionId}"
}
