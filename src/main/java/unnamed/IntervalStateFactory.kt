/*
 * Each call builds a LazyListItemProvider from the current SlotTable value and the drag state's
 * current IntRange; both casts throw on other types.
 */
package unnamed

import kotlin.ranges.IntRange

class IntervalStateFactory(
    private val intervalContentState: State<*>,
    private val state: DragState
) : Function0<Any> {

    override fun invoke(): Any {
        val intState = intervalContentState.value as SlotTable
        val range = state.position.rangeState.value as IntRange
        return LazyListItemProvider(state, intState, IntervalLookup(range, intState))
    }
}
