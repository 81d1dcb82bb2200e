/*
 * Places the placeable shifted back by a value from outer.o.a clamped to 0..side. The shift is
 * along y when outer.p is true and along x otherwise. For example, a value of 30 with side 20
 * gives an offset of -20.
 */
package unnamed

class OffsetPlacementLambda2(
    private val outer: qkd,
    private val side: Int,
    private val placeable: lpb,
) : Function1<kpb, Unit> {

    override fun invoke(scope: kpb) {
        val coerceAtLeast: Int = outer.o.a.B().coerceAtLeast(0)
        val side = side
        val coerceAtMost: Int = coerceAtLeast.coerceAtMost(side)
        val direction: Int = -coerceAtMost
        val x: Int = if (outer.p) 0 else direction
        val y: Int = if (outer.p) direction else 0
        scope.a = true
        kpb.i(scope, placeable, x, y)
        scope.a = false
    }
}
