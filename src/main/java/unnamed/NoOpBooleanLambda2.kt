package unnamed

/**
 * A Boolean listener for callers that must pass one but need no action.
 */
object NoOpBooleanLambda2 : (Boolean) -> Unit {

    // Ignores the value.
    override fun invoke(value: Boolean) {
    }

}
