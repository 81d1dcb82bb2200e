/*
 * Gives the six DirectionValues constants shorter capitalized names, each property returning the
 * matching DirectionValues value unchanged.
 */
package unnamed

/** The named [DirectionValues] constants. */
object Direction {
    val Left: DirectionValues = DirectionValues.LEFT
    val Right: DirectionValues = DirectionValues.RIGHT
    val Above: DirectionValues = DirectionValues.ABOVE
    val Below: DirectionValues = DirectionValues.BELOW
    val After: DirectionValues = DirectionValues.AFTER
    val Before: DirectionValues = DirectionValues.BEFORE
}
