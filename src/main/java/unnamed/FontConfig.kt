/*
 * Holds two font objects. Equality compares both with their own equals. The hash reads only their
 * path strings, fontPath and path.
 */
package unnamed

class FontConfig(@JvmField val robotRegular: RobotRegularFontType, @JvmField val robotMedium: RobotoMediumTypeface) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontConfig) return false
        if (this.robotRegular != other.robotRegular) return false
        if (this.robotMedium != other.robotMedium) return false
        return true
    }

    override fun hashCode(): Int {
        // Only each field's font path feeds the hash; for example, hashes 2 and 5 give 2*31+5 =
        // 67.
        val result = this.robotRegular.fontPath.hashCode() * 31
        return this.robotMedium.path.hashCode() + result
    }

    /**
     * The output shows each font through its own toString.
     */
    override fun toString(): String = "FontConfig(robotRegular=" + this.robotRegular + ", robotMedium=" + this.robotMedium + ")"
}
