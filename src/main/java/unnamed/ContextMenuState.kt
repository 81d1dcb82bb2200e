/*
 * Holds a context menu status in a state holder that starts closed; equality, hash and text all
 * read the current status, so two instances are equal only while their statuses match.
 */
package unnamed

class ContextMenuState {
    val status: MutableStatePolicyParcel<ContextMenuStatus> = AppUtils2.createStateHolder(ClosedContextMenuStatus.INSTANCE)

    override fun equals(other: Any?): Boolean {
        return when {
            other === this -> {
                true
            }

            other !is ContextMenuState -> {
                false
            }

            else -> {
                other.status.value == status.value
            }
        }
    }

    override fun hashCode(): Int {
        return status.value.hashCode()
    }

    override fun toString(): String {
        return "ContextMenuState(status=${status.value})"
    }
}
