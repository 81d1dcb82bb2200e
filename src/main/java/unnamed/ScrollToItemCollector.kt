/*
 * Builds a tj8 from the scope and state, then passes it to li8.b with index, scrollOffset, 100 and
 * the i of state.e's current mj8.
 */
package unnamed

class ScrollToItemCollector(
    private val state: gk8,
    private val index: Int,
    private val scrollOffset: Int,
) : suspend (skd) -> Unit {
    override suspend fun invoke(scope: skd) {
        val scrollState = tj8(scope, state)
        val currentMeasurement =
            (state.e.getValue() as mj8).i
        li8.b(scrollState, index, scrollOffset, 100, currentMeasurement)
    }
}
