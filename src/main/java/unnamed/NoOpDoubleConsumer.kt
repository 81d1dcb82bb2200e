/*
 * Singleton Double-to-Unit function that ignores its argument every time.
 */
package unnamed

internal object NoOpDoubleConsumer : (Double) -> Unit {

    override fun invoke(p1: Double) {
        // no-op
    }
}
