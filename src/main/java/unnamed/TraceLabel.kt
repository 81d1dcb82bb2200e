/*
 * Wraps a string as a label whose equality, hash code and text all come from that string, and
 * provides ENTER and EXIT as string constants.
 */
package unnamed

class TraceLabel(val value: String) {

    companion object {
        public const val ENTER: String = "Enter"
        public const val EXIT: String = "Exit"
    }

    override fun equals(other: Any?): Boolean {
        if (other !is TraceLabel) return false
        return value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value
    }

}
