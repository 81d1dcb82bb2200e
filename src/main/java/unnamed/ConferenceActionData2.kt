/*
 * Holds one serializable conference action; only switchToViewer has a default, false.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class ConferenceActionData2(
    val conferenceId: String?,
    val sessionId: String?,
    val switchToViewer: Boolean = false,
    val messageTime: Long?,
    val actionId: String?
) {
    /**
     * Prints all five fields as name=value pairs in braces, omitting the class name.
     */
    override fun toString(): String =
        "{conferenceId=$conferenceId, sessionId=$sessionId, switchToViewer=$switchToViewer, " +
            "messageTime=$messageTime, actionId=$actionId}"
}
