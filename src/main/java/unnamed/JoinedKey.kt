/*
 * Pairs a nullable Int with any value as a key, and compares both parts with equals.
 */
package unnamed

data class JoinedKey(
    @JvmField val left: Int?,
    @JvmField val right: Any?
) {
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            // left may be null, here and in hashCode.
            if (other is JoinedKey && left == other.left && right == other.right) {
                return true
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // For example, left 2 with an enum of ordinal 3 gives 3 + 2*31 = 65. A null part counts as
        // 0.
        val right = this.right
        // Enums hash by their ordinal
        return (if (right is Enum<*>) right.ordinal else right?.hashCode() ?: 0) + (left?.hashCode() ?: 0) * 31
    }

    override fun toString(): String = "JoinedKey(left=$left, right=$right)"
}
