/*
 * Holds every argument of a flow-row layout. When it is invoked during composition, it passes all
 * of them unchanged to LayoutContainers.layoutWithClip, which does the layout work.
 */
package unnamed

import androidx.compose.runtime.Composable

class FlowRowContentLambda(
    private val modifier: Modifier2,
    private val horizontalArrangement: HorizontalArrangement2,
    private val verticalArrangement: HorizontalArrangementType,
    private val itemVerticalAlignment: VerticalAlignment,
    private val maxItemsInEachRow: Int,
    private val maxLines: Int,
    private val overflow: FlowRowOverflow,
    private val content: @Composable (FlowRowScope) -> Unit
) {
    @Composable
    fun invoke() {
        // Named arguments keep the two Int limits, maxItemsInEachRow and maxLines, from being
        // swapped if the callee's parameter order changes.
        LayoutContainers.layoutWithClip(
            modifier = modifier,
            horizontalArrangement = horizontalArrangement,
            verticalArrangement = verticalArrangement,
            itemVerticalAlignment = itemVerticalAlignment,
            maxItemsInEachRow = maxItemsInEachRow,
            maxLines = maxLines,
            overflow = overflow,
            content = content
        )
    }
}
