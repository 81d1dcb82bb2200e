/*
 * Flow collector that writes each emitted value into a Compose MutableState. The kind given at
 * construction picks the mapping: 0 stores whether any ChatItem exists, 1 stores whether the first
 * ChatItem is ongoing with UNKNOWN type, and any other kind stores the value as a String.
 */
package unnamed

import androidx.compose.runtime.MutableState

class StateCollector2(
    private val state: MutableState<Any?>,
    private val kind: Int
) : FlowCollector3<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Kinds 0 and 1 require a DisplayFeaturesInfo; other values make the cast throw.
                val chatItems = (value as DisplayFeaturesInfo).getDisplayFeatures().filterIsInstance<ChatItem>()
                state.value = CollectionUtils3.firstOrNull(chatItems) != null
            }
            1 -> {
                val chatItems = (value as DisplayFeaturesInfo).getDisplayFeatures().filterIsInstance<ChatItem>()
                val item = CollectionUtils3.firstOrNull(chatItems)
                state.value = if (item != null && (item as ChatItemMapping).getType() == ChatType3.UNKNOWN) {
                    computePosition(item.getPositions()) == ChatPosition.ONGOING
                } else {
                    false
                }
            }
            else -> state.value = value as String
        }
    }

    private fun computePosition(pos: PositionRange): Any? {
        // Example: a range (2, 5) gives ONGOING, while (5, 5) or (6, 5) gives INVITED.
        return if (pos.component2() > pos.component1()) ChatPosition.ONGOING else ChatPosition.INVITED
    }
}
