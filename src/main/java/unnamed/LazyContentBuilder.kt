/*
 * Adds to a LazyListScope one item per entry of ThemeColors4.colors, then one trailing item. The
 * mode, fixed by which constructor was called, picks the mapper, per-item content and trailing
 * composable.
 */
package unnamed

/**
 * Fills a lazy list with [ThemeColors4.colors]: mode 0 builds a LazyColumn, any other mode a LazyRow.
 */
class LazyContentBuilder private constructor(
    val mode: Int,
    val itemId: Long,
    val enabled: Boolean,
    val content: (DrawScope) -> Unit,
    val state: PipState,
    val onClick: () -> Unit
) : (LazyListScope) -> Unit {

    /**
     * Putting state before onClick selects mode 1.
     */
    constructor(
        itemId: Long,
        enabled: Boolean,
        content: (DrawScope) -> Unit,
        state: PipState,
        onClick: () -> Unit
    ) : this(1, itemId, enabled, content, state, onClick)

    /**
     * Putting onClick before state selects mode 0. Otherwise the two signatures match, so swapping
     * these two arguments at a call site switches the mode.
     */
    constructor(
        itemId: Long,
        enabled: Boolean,
        content: (DrawScope) -> Unit,
        onClick: () -> Unit,
        state: PipState
    ) : this(0, itemId, enabled, content, state, onClick)

    override fun invoke(scope: LazyListScope) {
        // Mode 0 hands state only to the trailing item. Any other mode hands it to each color item
        // and leaves the trailing item without it.
        if (mode == 0) {
            with(receiver = scope) {
                items(
                    ThemeColors4.colors.size,
                    null,
                    IndexedItemMapper(NullInvokeLambda, ThemeColors4.colors),
                    ColumnItemContent(
                        ThemeColors4.colors,
                        itemId,
                        enabled,
                        content
                    )
                )
                // The trailing item comes after every color item and receives onClick.
                item {
                    LazyItemContent(
                        itemId = itemId,
                        enabled = enabled,
                        onClick = onClick,
                        stateProvider = state
                    )
                }
            }
        } else {
            with(receiver = scope) {
                items(
                    ThemeColors4.colors.size,
                    null,
                    RowIndexedItemMapper(NullResultLambda2, ThemeColors4.colors),
                    RowItemContent(
                        ThemeColors4.colors,
                        itemId,
                        enabled,
                        content,
                        state
                    )
                )
                item {
                    ItemBlockComposable(itemId = itemId, onClick = onClick, enabled = enabled)
                }
            }
        }
    }
}
