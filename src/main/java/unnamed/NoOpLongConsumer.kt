/*
 * Ignores the Long it receives; INSTANCE is one shared instance.
 */
package unnamed

internal class NoOpLongConsumer :
    (Long) -> Unit {
    override fun invoke(value: Long) { /* no-op */
    }

    companion object {
        val INSTANCE = NoOpLongConsumer()
    }
}
