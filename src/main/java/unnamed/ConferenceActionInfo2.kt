/*
 * Holds one conference action as a serializable record with every field nullable, and renders it
 * as a brace-wrapped key=value string.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class ConferenceActionInfo2(
    val conferenceId: String?,
    val module: String?,
    val conferenceACL: Int?,
    val messageTime: Long?,
    val actionId: String?,
) {
    override fun toString(): String =
        "{conferenceId=$conferenceId, module=$module, conferenceACL=$conferenceACL, messageTime=$messageTime, actionId=$actionId}"
}
