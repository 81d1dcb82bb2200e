/*
 * Holds a conference notification's seven optional fields with value-based equality, a hash
 * consistent with it, a readable string form and a per-field serializer table in the companion.
 * Two instances are interchangeable in hashed collections exactly when every field matches.
 */
package unnamed

@SerializableAnnotation
class ConferenceNotification(
    val conferenceId: String?,
    val module: String?,
    val title: String?,
    val messageTime: Long?,
    val target: List<Any?>?,
    val connectionType: String?,
    val actionId: String?
) {
    /**
     * Compares all seven properties in declaration order and returns false at the first mismatch;
     * a null field equals only a null field, and target is compared with List equality, element by
     * element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ConferenceNotification) {
            return false
        }
        val that = other
        if (conferenceId == that.conferenceId) {
            val sameModule = this.module == that.module
            if (sameModule) {
                val sameTitle = this.title == that.title
                if (sameTitle) {
                    val sameMessageTime = this.messageTime == that.messageTime
                    if (sameMessageTime) {
                        val sameTarget = this.target == that.target
                        if (sameTarget) {
                            val sameConnectionType = this.connectionType == that.connectionType
                            if (sameConnectionType) {
                                val sameActionId = this.actionId == that.actionId
                                if (sameActionId) {
                                    return true
                                }
                            }
                        }
                    }
                }
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // Folds the same seven fields with the usual multiplier 31, using 0 for each null, so
        // equal objects share a hash. For example, all fields null gives 0; Int overflow wraps
        // silently.
        return ((((((conferenceId?.hashCode() ?: 0) * 31 + (module?.hashCode() ?: 0)) * 31 + (title?.hashCode()
            ?: 0)) * 31 + (messageTime?.hashCode() ?: 0)) * 31 + (target?.hashCode()
            ?: 0)) * 31 + (connectionType?.hashCode() ?: 0)) * 31 + (actionId?.hashCode() ?: 0)
    }

    override fun toString(): String {
        val sb: StringBuilder = StringBuilder()
        // The field order here differs from the constructor: messageTime comes second, and null
        // fields print as the text null.
        sb.append("{conferenceId=")
        sb.append(this.conferenceId)
        sb.append(", messageTime=")
        sb.append(this.messageTime)
        sb.append(", module=")
        sb.append(this.module)
        sb.append(", title=")
        sb.append(this.title)
        sb.append(", target=")
        sb.append(this.target)
        sb.append(", connectionType=")
        sb.append(this.connectionType)
        sb.append(", actionId=")
        sb.append(this.actionId)
        sb.append('}')
        return sb.toString()
    }

    companion object {
        /**
         * One slot per constructor property in order. Only the fifth, target, gets an explicit
         * list serializer built from TargetResponseSerializer.instance; every other slot is null.
         */
        val h: Array<KSerializer<*>?> = arrayOf(
            null,
            null,
            null,
            null,
            ListSerializer2(
                TargetResponseSerializer.instance,
                0
            ),
            null,
            null
        )
    }
}
