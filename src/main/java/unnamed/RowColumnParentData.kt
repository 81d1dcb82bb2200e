/*
 * Per-child layout settings for a row or column: a weight, whether to fill, and an optional
 * cross-axis alignment, all compared by value.
 */
package unnamed

class RowColumnParentData {
    var weight: Float = 0.0f
    var fill: Boolean = true
    var crossAxisAlignment: AlignmentProvider? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RowColumnParentData) {
            return false
        }
        // compareTo instead of == makes NaN weights equal and keeps 0.0 and -0.0 apart, which
        // matches the toBits hash.
        if (weight.compareTo(other.weight) != 0) {
            return false
        }
        if (fill != other.fill) {
            return false
        }
        if (crossAxisAlignment != other.crossAxisAlignment) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // 1231 and 1237 are the boolean hash values the JDK uses.
        val result = (weight.toBits() * 31 + (if (fill) 1231 else 1237)) * 31
        // The trailing factor accounts for the always-absent flow layout data.
        return (result + (crossAxisAlignment?.hashCode() ?: 0)) * 31
    }

    override fun toString(): String {
        return "RowColumnParentData(weight=$weight, fill=$fill, crossAxisAlignment=$crossAxisAlignment" +
            ", flowLayoutData=null)"
    }
}
