/*
 * Two-argument Unit function that ignores both arguments and does nothing.
 */
package unnamed

object FirstUnitSelector : Function2<Unit, Unit, Unit> {
    override fun invoke(unit1: Unit, unit2: Unit) {}
}
