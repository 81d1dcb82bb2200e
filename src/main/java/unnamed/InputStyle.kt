/*
 * Holds the visual settings of an input and gives them value semantics. Two instances are equal
 * when every property matches. The hash code mixes every property using a multiplier of 31, so
 * equal styles hash alike.
 */
package unnamed

class InputStyle(
    val title: String,
    val options: List<*>?,
    val type: Int,
    val leftIcon: BrushHolder?,
    val leftPadding: Float,
    val rightIcon: BrushHolder?,
    val rightPadding: Float,
    val topPadding: Float,
    val spacing: Int,
    val size: Int,
    val cornerRadius: Float,
    val strokeWidth: Float,
    val elevation: Float,
    val alpha: Float,
) : BaseStyle() {

    /**
     * Only instances of exactly InputStyle compare equal, so a subclass instance never equals a
     * plain one, even when every property matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || InputStyle::class.java != other::class.java) return false
        val otherStyle: InputStyle = other as InputStyle
        if (title != otherStyle.title) return false
        if (leftIcon != otherStyle.leftIcon) return false
        if (leftPadding != otherStyle.leftPadding) return false
        if (rightIcon != otherStyle.rightIcon) return false
        if (rightPadding != otherStyle.rightPadding) return false
        if (topPadding != otherStyle.topPadding) return false
        if (spacing != otherStyle.spacing) return false
        if (size != otherStyle.size) return false
        if (cornerRadius != otherStyle.cornerRadius) return false
        if (strokeWidth != otherStyle.strokeWidth) return false
        if (elevation != otherStyle.elevation) return false
        if (alpha != otherStyle.alpha) return false
        if (type != otherStyle.type) return false
        return options == otherStyle.options
    }

    /**
     * Before each next property is added, the running value is multiplied by 31, and null icons
     * count as 0. Options and the float fields go through transfer and hashWith, and type is added
     * last without a further multiply.
     */
    override fun hashCode(): Int {
        var i: Int = title.hashCode()
        val t = ((i * 31).transfer(31, options) + (leftIcon?.hashCode() ?: 0)) * 31
        val p = t.hashWith(leftPadding, 31)
        val f = rightIcon
        val p1 = ((p + (f?.hashCode() ?: 0)) * 31).hashWith(rightPadding, 31).hashWith(topPadding, 31)
        i = (((p1 + spacing) * 31 + size) * 31).hashWith(cornerRadius, 31).hashWith(strokeWidth, 31)
            .hashWith(elevation, 31).hashWith(alpha, 31)
        return i + type
    }

}
