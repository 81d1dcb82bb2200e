/*
 * Serializable conference action message whose fields may all be null; toString prints module
 * before messageTime.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class ConferenceActionPayload3(
    val conferenceId: String?,
    val messageTime: Long?,
    val module: String?,
    val deniedUserId: String?,
    val actionId: String?
) {
    override fun toString(): String =
        "{conferenceId=$conferenceId, module=$module, messageTime=$messageTime, deniedUserId=$deniedUserId, actionId=$actionId}"
}
