/*
 * Shared function object that accepts any map and does nothing with it.
 */
package unnamed

object EmptyMapConsumer : (Map<*, Any?>) -> Unit {
    override fun invoke(map: Map<*, Any?>) = Unit
}
