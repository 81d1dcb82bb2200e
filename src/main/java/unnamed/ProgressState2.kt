/*
 * Value holder whose equals and hashCode both combine ratio, range and position, so changing the
 * mutable position or range changes its equality and hash. Both methods unwrap ratio with !!, so
 * they require a non-null ratio.
 */
package unnamed

class ProgressState2(val ratio: Float?, var range: c95) {
    var position = 0

    override fun equals(other: Any?): Boolean {
        if (other !== this) {
            if (other is ProgressState2) {
                val that = other
                if (!that.ratio!!.equals(this.ratio) || that.range != range) return false
                val constants = LayoutConstants.companion
                val otherPosition = that.position
                return otherPosition == this.position
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val ratioHash = ratio!!.hashCode() * 31
        val constants = LayoutConstants.companion

        // Example: with a ratio hash of 2, a position of 1 and a range hash of 5, the result is
        // (2*31 + 1)*31 + 5 = 1958.
        return range.hashCode() + (ratioHash + position) * 31
    }
}
