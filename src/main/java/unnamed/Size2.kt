/*
 * Width and height pair of UtilityHelpers values; the companion's UNSPECIFIED has both set to
 * DimensionDefaults.unspecified, and toString prints it as Size.
 */
package unnamed

data class Size2(
    val width: UtilityHelpers,
    val height: UtilityHelpers
) {
    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }

    companion object {
        val UNSPECIFIED = Size2(DimensionDefaults.unspecified, DimensionDefaults.unspecified)
    }
}
