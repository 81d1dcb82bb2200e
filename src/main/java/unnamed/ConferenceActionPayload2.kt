/*
 * A serializable payload describing an action on a conference, with value equality over all six
 * nullable fields.
 */
package unnamed

import kotlinx.serialization.KSerializer

@SerializableAnnotation
class ConferenceActionPayload2(
    val conferenceId: String?,
    val messageTime: Long?,
    val module: String?,
    val target: List<TargetResponse?>?,
    val connectionType: String?,
    val actionId: String?,
) {
    companion object {
        /**
         * Indexed by constructor parameter order. Only target, at index 3, gets an explicit list
         * serializer; the other slots are left null.
         */
        val childSerializers: Array<KSerializer<*>?> = arrayOf<KSerializer<*>?>(
            null,
            null, null, ArrayListSerializer2(TargetResponseSerializer.instance, 0), null, null
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ConferenceActionPayload2) {
            return false
        }
        if (this.conferenceId != other.conferenceId) {
            return false
        }
        if (this.module != other.module) {
            return false
        }
        if (this.messageTime != other.messageTime) {
            return false
        }
        if (this.target != other.target) {
            return false
        }
        if (this.connectionType != other.connectionType) {
            return false
        }
        if (this.actionId != other.actionId) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Hashes the same six fields that equals compares, in the order conferenceId, module,
        // messageTime, target, connectionType, actionId, so equal payloads hash equally. A null
        // field contributes 0.
        val i: Int = (((((this.conferenceId?.hashCode()?:0) * 31 + (this.module?.hashCode()?:0)) * 31 + (this.messageTime?.hashCode()?:0)) * 31 + (this.target?.hashCode()?:0)) * 31 + (this.connectionType?.hashCode()?:0)) * 31 + (this.actionId?.hashCode()?:0)
        return i
    }

    override fun toString(): String {
        return "{conferenceId=" + this.conferenceId + ", messageTime=" + this.messageTime + ", module=" + this.module + ", target=" + this.target + ", connectionType=" + this.connectionType + ", actionId=" + this.actionId + '}'
    }
}
