/*
 * Holds one conference approval event with every field nullable; its toString leaves out timestamp
 * and lists module before messageTime.
 */
package unnamed

@SerializableModel
data class ConferenceApprovalEvent(val conferenceId: String?, val messageTime: Long?, val module: String?,
                                   val approvedUserId: String?, val timestamp: Long?, val actionId: String?) {
    override fun toString(): String =
        "{conferenceId=$conferenceId, module=$module, messageTime=$messageTime, approvedUserId=$approvedUserId, actionId=$actionId}"
}
