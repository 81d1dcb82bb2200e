/*
 * Holds one conference action message and gives it value equality over all five nullable fields,
 * so two payloads with equal fields compare equal, hash alike and print alike.
 */
package unnamed

@SerializableAnnotation
class ConferenceActionPayload(
    val conferenceId: String?,
    @JvmField
    val messageTime: Long?,
    @JvmField
    val module: String?,
    @JvmField
    val participant: AclEntry?,
    val actionId: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConferenceActionPayload) return false

        if (conferenceId != other.conferenceId) return false
        if (messageTime != other.messageTime) return false
        if (module != other.module) return false
        if (participant != other.participant) return false
        if (actionId != other.actionId) return false

        return true
    }

    /**
     * Combines the field hashes with the multiplier 31 in the same field order equals checks; a
     * null field adds 0, so a payload with every field null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = conferenceId?.hashCode() ?: 0
        result = 31 * result + (messageTime?.hashCode() ?: 0)
        result = 31 * result + (module?.hashCode() ?: 0)
        result = 31 * result + (participant?.hashCode() ?: 0)
        result = 31 * result + (actionId?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints messageTime after participant rather than in constructor order; a null field prints
     * as the text null.
     */
    override fun toString(): String = buildString {
        append("{")
        append("conferenceId=").append(conferenceId).append(", ")
        append("module=").append(module).append(", ")
        append("participant=").append(participant).append(", ")
        append("messageTime=").append(messageTime).append(", ")
        append("actionId=").append(actionId)
        append("}")
    }
}
