/*
 * Holds three nullable string ids and a nullable message time, and compares instances by value
 * over all four fields. The hash is built from the same fields, so equal objects hash alike.
 */
package unnamed

@SerializableModel
class ConferenceActionInfo5(
    val sessionId: String?,
    val conferenceId: String?,
    val messageTime: Long?,
    val actionId: String?,
) {
    /**
     * Instances are equal only when all four fields match; a null field equals only a null field.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ConferenceActionInfo5) {
            return false
        }
        if (sessionId != other.sessionId) {
            return false
        }
        if (conferenceId != other.conferenceId) {
            return false
        }
        if (messageTime != other.messageTime) {
            return false
        }
        if (actionId != other.actionId) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in declaration order with multiplier 31 and 0 for null; with all fields
        // null the result is 0.
        var result =
            if (sessionId != null) {
                sessionId.hashCode()
            } else {
                0
            }
        result = 31 * result + (if (conferenceId != null) conferenceId.hashCode() else 0)
        result = 31 * result + (if (messageTime != null) messageTime.hashCode() else 0)
        return 31 * result + (if (actionId != null) actionId.hashCode() else 0)
    }

    override fun toString(): String =
        buildString {
            // Prints conferenceId before sessionId, which differs from declaration order; a null
            // field prints as null.
            append("{conferenceId=").append(conferenceId)
            append(", sessionId=").append(sessionId)
            append(", messageTime=").append(messageTime)
            append(", actionId=").append(actionId).append('}')
        }
}
