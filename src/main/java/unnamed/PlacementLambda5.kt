/*
 * Placement block that puts the captured placeable at offset zero, zero.
 */
package unnamed

class PlacementLambda5(private val placeable: Placeable): Function1<PlacementScope, Unit>{
    public override fun invoke(p1: PlacementScope) {
        PlacementScope.place(p1, placeable, 0, 0)
    }
}
