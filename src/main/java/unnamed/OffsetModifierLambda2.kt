/*
 * Callback on layout coordinates that throws NullPointerException every time it runs, without
 * calling the offset function.
 */
package unnamed

class OffsetModifierLambda2(private val offset: Function1<Density, IntOffset>) :
    Function1<LayoutCoordinates, Unit> {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Always fails.
        throw NullPointerException()
    }
}
