package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Renders the context menu built by [contextMenuBuilderBlock] with the given [colors].
 */
@Composable
fun ContextMenuContent(
    colors: ContextMenuColors,
    modifier: Modifier,
    contextMenuBuilderBlock: ContextMenuBuilder.() -> Unit
) {
    ContextMenuHost(
        colors = colors,
        modifier = modifier,
    ) {
        // The remembered builder survives recomposition, so its items are cleared first; otherwise
        // each pass would append duplicates.
        val builder = remember { ContextMenuBuilder() }.apply { items.clear() }
        builder.contextMenuBuilderBlock()
        builder.render(colors)
    }
}
