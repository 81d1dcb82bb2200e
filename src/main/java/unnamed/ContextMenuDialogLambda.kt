/*
 * Restart lambda that calls the context menu composable again with its captured state, dismiss
 * callback, modifier and builder block, forcing the lowest bit of the captured changed flags on.
 */
package unnamed

class ContextMenuDialogLambda public constructor(
    private val state: ContextMenuState,
    private val onDismiss: () -> Unit,
    private val modifier: Modifier2,
    private val contextMenuBuilderBlock: (ContextMenuScope) -> Unit,
    private val changed: Int,
    private val default: Int
) : Function2<Composer, Int, Unit> {

    public override fun invoke(p1: Composer, p2: Int) {
        PermissionUtils.contextMenu(state, onDismiss, modifier, contextMenuBuilderBlock, p1, ChangedFlags.updateChangedFlags(changed or 1), default)
    }
}
