/*
 * Stores the arguments of a ButtonGroup call as a composable lambda; each invocation ignores its
 * flags and replays the call with the stored changed mask ORed with 1.
 */
package unnamed

internal class DismissableDialogContent(
    private val onDismissRequest: () -> Unit,
    private val modifier: Modifier2,
    private val properties: ColumnOptions,
    private val content: (Composer, Int) -> Unit,
    private val changed: Int,
    private val defaultMask: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        ComposeLayoutDefaults.ButtonGroup(onDismissRequest, modifier, properties, content, composer, updateChangedFlags(changed or 1),defaultMask)
    }
}
