/*
 * Rebuilds a PrefetchState from a saved [first, last] list. A list shorter than two elements
 * throws IndexOutOfBoundsException.
 */
package unnamed

internal class PrefetchStateRestorer(
    private val prefetchStrategy: PrefetchStrategy
) : (List<Int>) -> PrefetchState {
    override fun invoke(p1: List<Int>): PrefetchState {
        val indices = p1
        return PrefetchState(indices[0], indices[1], prefetchStrategy)
    }
}
