/*
 * Pairs a packed size with a tip point. Equality, hashing and text all go through PackedSize for
 * the size, so two instances are equal only when `areEqual` holds and the points compare equal.
 */
package unnamed

import android.graphics.PointF

class StarBurstPoints(@JvmField val size: Long, @JvmField val tipPoint: PointF) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is StarBurstPoints) {
            return false
        }
        if (!PackedSize.areEqual(size, other.size)) {
            return false
        }
        if (tipPoint != other.tipPoint) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // For example, a size hash of 2 and a point hash of 5 give 2 * 31 + 5 = 67.
        val result = PackedSize.hashOf(size) * 31
        return tipPoint.hashCode() + result
    }

    override fun toString(): String {
        return "StarBurstPoints(size=" + PackedSize.asString(size) + ", tipPoint=" + tipPoint + ")"
    }
}
