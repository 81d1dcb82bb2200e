/*
 * Maps false to an unspecified ColorValue2 and any other value, cast to Int, to a color; a non-Int
 * value throws.
 */
package unnamed

object DimensionConverter : (Any?) -> ColorValue2 {

    override fun invoke(value: Any?): ColorValue2 {
        if (value == false) {
            return ColorValue2(ColorValue2.Unspecified)
        }
        return ColorValue2(toColor(value as Int))
    }
}
