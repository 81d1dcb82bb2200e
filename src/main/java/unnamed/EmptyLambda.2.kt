package unnamed

/**
 * Shared no-op for places that need a () -> Unit callback.
 */
public object EmptyLambda : () -> (Unit) {

    public override operator fun invoke() {
        // empty
    }
}
