/*
 * For each captured placeable, in list order, calls kpb.h with the scope, that placeable and two
 * zeros.
 */
package unnamed

class PlacementBlock(private val placeables: List<lpb>) : Function1<kpb, Unit> {
    override fun invoke(scope: kpb) {
        placeables.forEach { placeable ->
            kpb.h(scope,placeable,0,0)
        }
    }
}
