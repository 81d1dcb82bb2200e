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
        // Only each field's fontFamily feeds the hash; for example, hashes 2 and 5 give 2*31+5 =
        // 67. The hash agrees with equals only while equal fields have equal fontFamily hashes.
        val result = this.robotRegular.fontFamily.hashCode() * 31
        return this.robotMedium.fontFamily.hashCode() + result
    }

    override fun toString(): String = "FontConfig(robotRegular=" + this.robotRegular + ", robotMedium=" + this.robotMedium + ")"
}
