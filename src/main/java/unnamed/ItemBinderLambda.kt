package unnamed

/*
 * Places the captured [Placeable] at the origin of the given scope.
 */
class ItemBinderLambda(
    private val placeable: Placeable
) : (PlacementScope) -> Unit {
    /**
     * The offset is always zero, so any positioning must come from the parent layout.
     */
    override fun invoke(scope: PlacementScope) {
        PlacementScope.place(scope, placeable, 0, 0)
    }
}
