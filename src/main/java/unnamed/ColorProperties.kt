/*
 * Holds seven color values for a screen's background, content, button texts and button
 * backgrounds, and gives them value semantics by hand. equals and hashCode read the same seven
 * properties, so equal instances always produce equal hashes. toString prints a fixed
 * disableButtonTextColor1=null entry between the button text colors.
 */
package unnamed

class ColorProperties(
    val backgroundColor: ColorValue2,
    val contentColor: ColorValue2? = null,
    val buttonTextColor1: ColorValue2,
    val buttonTextColor2: ColorValue2,
    val disableButtonTextColor2: ColorValue2? = null,
    val buttonBackground1: ColorValue2,
    val buttonBackground2: ColorValue2
) {
    /**
     * Identity short-circuits first. Otherwise every property, nullable ones included, must
     * compare equal through ColorValue2's own equals. A null or non-ColorProperties argument gives
     * false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorProperties) return false
        return backgroundColor == other.backgroundColor &&
            contentColor == other.contentColor &&
            buttonTextColor1 == other.buttonTextColor1 &&
            buttonTextColor2 == other.buttonTextColor2 &&
            disableButtonTextColor2 == other.disableButtonTextColor2 &&
            buttonBackground1 == other.buttonBackground1 &&
            buttonBackground2 == other.buttonBackground2
    }

    override fun hashCode(): Int {
        // Folds the properties in declaration order with the multiply-by-31 step. A null
        // contentColor or disableButtonTextColor2 adds 0, so with contentColor null the second
        // step yields backgroundColor.hashCode() * 31.
        var result = backgroundColor.hashCode()
        result = result * 31 + (contentColor?.hashCode() ?: 0)
        result = result * 31 + buttonTextColor1.hashCode()
        result = result * 31 + buttonTextColor2.hashCode()
        // disableButtonTextColor1 is always null and contributes 0
        result = result * 31
        result = result * 31 + (disableButtonTextColor2?.hashCode() ?: 0)
        result = result * 31 + buttonBackground1.hashCode()
        result = result * 31 + buttonBackground2.hashCode()
        return result
    }

    /**
     * Built by plain string concatenation, so a nullable color that is unset prints as null.
     */
    override fun toString(): String {
        return "ColorProperties(backgroundColor=" + backgroundColor + ", contentColor=" + contentColor +
            ", buttonTextColor1=" + buttonTextColor1 + ", buttonTextColor2=" + buttonTextColor2 +
            ", disableButtonTextColor1=null, disableButtonTextColor2=" + disableButtonTextColor2 +
            ", buttonBackground1=" + buttonBackground1 + ", buttonBackground2=" + buttonBackground2 + ")"
    }
}
