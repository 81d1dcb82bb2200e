/*
 * Wraps an integer pointer icon type: two instances are equal exactly when their types match, and
 * the hash is the type itself.
 */
package unnamed

class AndroidPointerIconType(val type: Int) : eub {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AndroidPointerIconType
        return type == other.type
    }

    override fun hashCode(): Int = type

    override fun toString(): String = "AndroidPointerIcon(type=$type)"
}
