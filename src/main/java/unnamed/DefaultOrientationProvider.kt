/*
 * Supplies an OrientedFloat for the stored orientation with value zero on every call.
 */
package unnamed

class DefaultOrientationProvider(val orientation: Orientation2) : Function0<OrientedFloat> {
    override fun invoke(): OrientedFloat = OrientedFloat(this.orientation, 0.0f)
}
