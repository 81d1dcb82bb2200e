/*
 * Grid span provider that returns uy6(1L) for every item, whatever its index.
 */
package unnamed

object UnitValueLambda : (GridSpanScope, Int) -> uy6 {
    override fun invoke(scope: GridSpanScope, index: Int): uy6 = uy6(1L)
}
