/*
 * Keeps the arguments of one context-menu call and, when invoked with a composer, passes them
 * unchanged to PermissionUtils.showContextMenu, except for the changed flags.
 */
package unnamed

/** Restart callback that re-runs the context menu with its saved arguments. */
class ContextMenuContent2(
    private val state: ContextMenuStateHolder,
    private val onDismiss: () -> Unit,
    private val modifier: Modifier2,
    private val contextMenuBuilderBlock: MenuItemsScope.() -> Unit,
    private val changed: Int,
    private val default: Int,
) : Function2<ComposeContext, Int, Unit> {
    override fun invoke(composer: ComposeContext, changedFlags: Int) {
        // The saved changed value is used rather than changedFlags; `or 1` always sets bit 0
        // before ChangedFlags.update.
        PermissionUtils.showContextMenu(
            state,
            onDismiss,
            modifier,
            contextMenuBuilderBlock,
            composer,
            ChangedFlags.update(changed or 1),
            default,
        )
    }
}
