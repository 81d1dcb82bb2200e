/*
 * Captures the arguments for an expanded menu. When invoked as a composable, it forwards them
 * unchanged and in order to ButtonFactory.ExpandedMenu, so the call can be passed around as a
 * value.
 */
package unnamed

import androidx.compose.runtime.Composable

private class ExpandedMenuContent(
    private val expanded: Boolean,
    private val onDismissRequest: () -> Unit,
    private val modifier: UiModifier?,
    private val offset: Long,
    private val scrollState: ScrollableStateHolder,
    private val properties: WindowFlags?,
    private val content: @Composable MenuScope.() -> Unit,
) {
    @Composable
    operator fun invoke() {
        ButtonFactory.ExpandedMenu(
            expanded,
            onDismissRequest,
            modifier,
            offset,
            scrollState,
            properties,
            content,
        )
    }
}
