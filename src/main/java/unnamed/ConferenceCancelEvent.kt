/*
 * Holds a conference cancellation event as five nullable fields with value semantics: equals and
 * hashCode use every field, treating two nulls as equal, and toString prints them in braces.
 * Getters exist for only three of the fields.
 */
package unnamed

@SerializableAnnotation
class ConferenceCancelEvent(
    private val conferenceId: String?,
    private val messageTime: Long?,
    private val module: String?,
    private val cancelledUserId: String?,
    private val actionId: String?
) {

    fun getActionId(): String? {
        return actionId
    }

    fun getCancelledUserId(): String? {
        return cancelledUserId
    }

    fun getConferenceId(): String? {
        return conferenceId
    }

    /**
     * Two events are equal only when each field is null in both or equal in both; the first field
     * that fails returns false.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ConferenceCancelEvent) return false
        val other = o as ConferenceCancelEvent
        if (conferenceId == null) {
            if (other.conferenceId != null) return false
        } else if (conferenceId != other.conferenceId) return false
        if (messageTime == null) {
            if (other.messageTime != null) return false
        } else if (messageTime != other.messageTime) return false
        if (module == null) {
            if (other.module != null) return false
        } else if (module != other.module) return false
        if (cancelledUserId == null) {
            if (other.cancelledUserId != null) return false
        } else if (cancelledUserId != other.cancelledUserId) return false
        if (actionId == null) {
            if (other.actionId != null) return false
        } else if (actionId != other.actionId) return false
        return true
    }

    /**
     * Folds the five field hashes with the multiplier 31, counting null as 0, so events that are
     * equal under equals get the same hash.
     */
    override fun hashCode(): Int {
        var result = conferenceId?.hashCode() ?: 0
        result = 31 * result + (messageTime?.hashCode() ?: 0)
        result = 31 * result + (module?.hashCode() ?: 0)
        result = 31 * result + (cancelledUserId?.hashCode() ?: 0)
        result = 31 * result + (actionId?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints module before messageTime and writes nulls as null, for example {conferenceId=c1,
     * module=m, messageTime=5, cancelledUserId=null, actionId=null}.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("{conferenceId=")
        sb.append(conferenceId)
        sb.append(", module=")
        sb.append(module)
        sb.append(", messageTime=")
        sb.append(messageTime)
        sb.append(", cancelledUserId=")
        sb.append(cancelledUserId)
        sb.append(", actionId=")
        sb.append(actionId)
        sb.append('}')
        return sb.toString()
    }
}
