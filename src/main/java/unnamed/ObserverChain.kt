/*
 * Forwards each value to readObserver first, then parentObserver; if the first throws, the second
 * is not called.
 */
package unnamed

class ObserverChain(
    private val readObserver: (Any) -> Unit,
    private val parentObserver: (Any) -> Unit
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        readObserver(value)
        parentObserver(value)
    }
}
