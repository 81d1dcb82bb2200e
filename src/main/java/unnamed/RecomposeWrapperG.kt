/*
 * Holds every argument for ContentSurface and, when invoked inside composition, calls it with
 * exactly the stored values, so one object stands for the whole call. The content lambda builds
 * the items in LazyListScope, while state, padding, arrangement, alignment, fling and overscroll
 * settings pass through unchanged.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class RecomposeWrapperG(
    private val modifier: Modifier,
    private val state: LazyListState,
    private val contentPadding: PaddingValues3,
    private val reverseLayout: Boolean,
    private val verticalArrangement: HorizontalArrangementType,
    private val horizontalAlignment: HorizontalAlignmentType,
    private val flingBehavior: FloatAnimator,
    private val userScrollEnabled: Boolean,
    private val overscrollEffect: OverscrollEffect?,
    private val content: LazyListScope.() -> Unit,
) {
    @Composable
    operator fun invoke() {
        ContentSurface(
            modifier = modifier,
            state = state,
            contentPadding = contentPadding,
            reverseLayout = reverseLayout,
            verticalArrangement = verticalArrangement,
            horizontalAlignment = horizontalAlignment,
            flingBehavior = flingBehavior,
            userScrollEnabled = userScrollEnabled,
            overscrollEffect = overscrollEffect,
            content = content,
        )
    }
}
