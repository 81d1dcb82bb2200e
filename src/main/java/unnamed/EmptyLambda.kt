package unnamed

/**
 * This placement places nothing. Because it holds no state, one shared object serves every caller.
 */
internal object EmptyLambda : (PlacementScope2) -> Unit {
    override fun invoke(`$this$layout`: PlacementScope2) {
    }
}
