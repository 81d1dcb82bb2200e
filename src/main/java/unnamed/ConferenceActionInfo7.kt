/*
 * Holds one serializable conference action record; all fields are nullable except
 * restrictSpeakersVideo, which defaults to false when absent.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class ConferenceActionInfo(
    val actionUserId: String?,
    val module: String?,
    val conferenceId: String?,
    val messageTime: Long?,
    val restrictSpeakersVideo: Boolean = false,
    val actionId:String?,
) {
    /**
     * Prints conferenceId first, not in declaration order, and shows null fields as null.
     */
    override fun toString(): String =
        "{conferenceId=$conferenceId, actionUserId=$actionUserId, messageTime=$messageTime, module=$module, restrictSpeakersVideo=$restrictSpeakersVideo, actionId=$actionId}"
}
