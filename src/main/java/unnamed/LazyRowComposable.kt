/*
 * Holds every setting of a horizontally scrolling row, including state, padding, reverse layout,
 * spacing, alignment, fling handling and item content, and passes them in the same order to
 * ScrollableRow when invoked.
 */
package unnamed

import androidx.compose.runtime.Composable

class LazyRowComposable(private val modifier: UiModifier, private val state: RowScrollState, private val contentPadding: ContentInsets, private val reverseLayout: Boolean, private val horizontalArrangement: HorizontalSpacing, private val verticalAlignment: PreCompositionLocals, private val flingBehavior: FlingHandler, private val content: RowItemScope.() -> Unit) {
    @Composable operator fun invoke() {
        ScrollableRow(modifier, state, contentPadding, reverseLayout, horizontalArrangement, verticalAlignment, flingBehavior, content)
    }
}
