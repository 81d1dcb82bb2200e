package unnamed

/**
 * This placement places nothing. Because it holds no state, one shared object serves every caller.
 */
internal object EmptyLambda : (PlacementScope2) -> Unit {
    override fun invoke(`$this$layout`: PlacementScope2) {
    }
}

// Was EmptyLambda.2.kt's EmptyLambda (another declaration of the same name).
/**
 * Shared no-op for places that need a () -> Unit callback.
 */
public object EmptyNoArgLambda : () -> (Unit) {

    public override operator fun invoke() {
        // empty
    }
}
