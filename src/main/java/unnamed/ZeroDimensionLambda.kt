/*
 * Function object that ignores both arguments and always returns 0.
 */
package unnamed

object ZeroDimensionLambda : Function2<SnapLayoutInfo, MeasureContext, Int> {
    override fun invoke(layout: SnapLayoutInfo, measureContext: MeasureContext): Int {
        return 0
    }
}
