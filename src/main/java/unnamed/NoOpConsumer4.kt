package unnamed

/**
 * Stateless singleton, so one instance can serve as every empty placement callback.
 */
object NoOpConsumer4 : (PlacementScope) -> Unit {

    // Intentionally does nothing.
    override fun invoke(scope: PlacementScope) {
    }
}
