/*
 * Holds one conference action as a serializable record in which every field may be null; toString
 * prints all six fields in declaration order.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class ConferenceActionData(
    val conferenceId: String?, val addressMap: Map<String, String>?,
    val module: String?, val userId: String?, val messageTime: Long?,
    val actionId: String?,
) {
    override fun toString(): String =
        "{conferenceId=$conferenceId, addressMap=$addressMap, module=$module, userId=$userId, messageTime=$messageTime, actionId=$actionId}"
}
