/*
 * Two-argument function that merges two Unit values by returning the first.
 */
package unnamed

object FirstUnitSelector2 : (Unit, Unit) -> Unit {
    override fun invoke(first: Unit, second: Unit) = first
}
