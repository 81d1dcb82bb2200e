/*
 * Serializable record of a conference event in which every field may be null.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
internal data class ConferenceEvent(
    val conferenceHostId: String?,
    val connectionDataMode: Int?,
    val connectionType: String?,
    val conferenceId: String?,
    val messageTime: Long?,
    val actionId: String?,
) {
    /**
     * Lists conferenceId first, and a null field prints as "null".
     */
    override fun toString(): String =
        "{conferenceId=$conferenceId, conferenceHostId=$conferenceHostId, " +
            "connectionDataMode=$connectionDataMode, connectionType=$connectionType, " +
            "messageTime=$messageTime, actionId=$actionId}"
}
