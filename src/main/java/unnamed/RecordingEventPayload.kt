/*
 * Carries the six nullable fields of a recording event for kotlinx.serialization and defines value
 * equality, a matching hash and a readable text form in which known reason codes appear as names.
 */
package unnamed

import kotlinx.serialization.Serializable

/**
 * Data of a recording event in a conference.
 */
@Serializable
class RecordingEventPayload(
    val actionUserId: String?,
    val recordingId: String?,
    val conferenceId: String?,
    val messageTime: Long?,
    val reason: Int?,
    val actionId: String?,
) {

    /**
     * Two payloads are equal only when all six fields match, where null matches only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is RecordingEventPayload) {
            return false
        }

        if (actionUserId != other.actionUserId) {
            return false
        }

        if (recordingId != other.recordingId) {
            return false
        }

        if (conferenceId != other.conferenceId) {
            return false
        }

        if (messageTime != other.messageTime) {
            return false
        }

        if (reason != other.reason) {
            return false
        }

        if (actionId != other.actionId) {
            return false
        }

        return true
    }

    /**
     * Folds the same six fields in declaration order with multiplier 31, counting null as 0, so
     * equal payloads always hash alike. A payload with every field null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (actionUserId?.hashCode() ?: 0)
        result = 31 * result + (recordingId?.hashCode() ?: 0)
        result = 31 * result + (conferenceId?.hashCode() ?: 0)
        result = 31 * result + (messageTime?.hashCode() ?: 0)
        result = 31 * result + (reason?.hashCode() ?: 0)
        result = 31 * result + (actionId?.hashCode() ?: 0)

        return result
    }

    /**
     * Prints conferenceId first rather than in declaration order, and null fields appear as null.
     */
    override fun toString(): String {
        return buildString(50) {
            append("{conferenceId=")
            append(conferenceId)

            append(", actionUserId=")
            append(actionUserId)

            append(", recordingId=")
            append(recordingId)

            append(", messageTime=")
            append(messageTime)

            append(", reason=")

            // Codes 1 to 3 print as labels. Any other code prints as its number, so reason 7
            // prints 7, and a null reason prints null.
            val rString = when (reason) {
                1 -> "initiate"
                2 -> "api_triggered"
                3 -> "meeting_ended"
                else -> reason.toString()
            }

            append(rString)

            append(", actionId=")
            append(actionId)

            append('}')
        }
    }
}
