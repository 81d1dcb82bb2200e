package unnamed

/**
 * This is a no-op handler that ignores the string, for places that require a (String) -> Unit.
 */
object EmptyStringConsumer : (String) -> Unit {
    override fun invoke(p1: String) = Unit
}
