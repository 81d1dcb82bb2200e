/*
 * Holds four text styles. equals and hashCode both use all four styles in the same order, with
 * hashCode multiplying by 31 at each step, so equal instances hash alike. toString prints the
 * styles inside Title(...) under the labels large, medium, medium2 and small.
 */
package unnamed

class TitleTypography(
    val largeStyle: TextStyleSpec,
    val mediumStyle: TextStyleSpec,
    val medium2Style: TextStyleSpec,
    val smallStyle: TextStyleSpec
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TitleTypography) return false

        if (largeStyle != other.largeStyle) return false
        if (mediumStyle != other.mediumStyle) return false
        if (medium2Style != other.medium2Style) return false
        if (smallStyle != other.smallStyle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = largeStyle.hashCode()
        result = 31 * result + mediumStyle.hashCode()
        result = 31 * result + medium2Style.hashCode()
        result = 31 * result + smallStyle.hashCode()
        return result
    }

    override fun toString(): String {
        return "Title(" +
                "large=$largeStyle, " +
                "medium=$mediumStyle, " +
                "medium2=$medium2Style, " +
                "small=$smallStyle" +
                ")"
    }
}
