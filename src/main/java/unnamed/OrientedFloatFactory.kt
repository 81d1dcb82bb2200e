/*
 * Builds an OrientedFloat from a two-element list, where index 0 is the Float value and index 1
 * the vertical flag.
 */
package unnamed

object OrientedFloatFactory : Function1<List<Any?>, OrientedFloat> {
    override fun invoke(args: List<Any?>): OrientedFloat {
        val orientation: Orientation2
        val value: Float
        // For [2.5f, true] the result is Vertical with 2.5. A short list throws
        // IndexOutOfBoundsException, and wrong element types throw ClassCastException.
        val isVertical: Boolean = args.get(1) as Boolean
        if (isVertical) {
            orientation = Orientation2.Vertical
            value = args.get(0) as Float

            return OrientedFloat(orientation, value)
        } else {
            orientation = Orientation2.Horizontal
            value = args.get(0) as Float

            return OrientedFloat(orientation, value)
        }
    }
}
