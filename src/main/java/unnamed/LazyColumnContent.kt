/*
 * Callable lazy-list content that, when invoked on a LazyListScope2, registers itemCount items
 * through CommonUtils2.addGroupWithContent. Each item is rendered by a LazyItemContent2 that
 * receives every captured field.
 */
package unnamed

internal class LazyColumnContent(
    val itemCount: Int,
    val selectedIndex: Int,
    val timestamp: Long,
    val modifier: Modifier2,
    val items: List<*>?,
    val keys: List<*>,
    val expanded: Boolean,
    val enabled: Boolean,
) : (LazyListScope2) -> Unit {
    override fun invoke(`$receiver`: LazyListScope2) {
        // The field order differs from the constructor here, since selectedIndex is passed before
        // itemCount.
        CommonUtils2.addGroupWithContent(
            `$receiver`,
            itemCount,
            null,
            // Item content wrapped as a tracked composable lambda with its group key.
            TrackedComposableLambda(
                LazyItemContent2(
                    selectedIndex,
                    itemCount,
                    timestamp,
                    modifier,
                    items,
                    keys,
                    expanded,
                    enabled,
                ),
                true,
                1818196913,
            ),
        )
    }
}
