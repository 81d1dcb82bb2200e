package unnamed

import androidx.compose.runtime.Composable

/**
 * Draws one titled card of user items, chosen by position from the grouped list.
 */
class ItemGroupContent(
    private val items: List<Pair<Int, List<UserItem>>>
) {
    @Composable
    operator fun invoke(modifier: ComposeModifier, index: Int) {
        // The index is passed straight to List.get, so a value out of range throws.
        val (titleRes, typeItems) = items[index]
        // Types 1 and 3 become ValueItem rows, type 2 becomes a DepartmentRow, and any other type
        // is dropped.
        val composableItems = typeItems.flatMap { item ->
            when (item.type) {
                1 -> listOf(ValueItem(item.header, item.value, item.iconResource))
                2 -> listOf(DepartmentRow(item.iconResource, item.header, item.stringArray))
                3 -> listOf(ValueItem(item.header, item.value, item.iconResource))
                else -> emptyList()
            }
        }
        // A group with no supported items draws no card.
        if (composableItems.isNotEmpty()) {
            UserListCard(titleRes, composableItems, null)
        }
    }
}
