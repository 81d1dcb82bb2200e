/*
 * Composable function object that holds every argument of a lazy vertical grid call. When invoked,
 * it passes them in the same order to ComposeHelpers.LazyVerticalGrid, so the grid can be emitted
 * later from a stored lambda.
 */
package unnamed

import androidx.compose.runtime.Composable

private class LazyGridContentLambda(
    private val columns: Key2,
    private val modifier: Modifier2,
    private val state: DragState,
    private val contentPadding: PaddingValues3,
    private val reverseLayout: Boolean,
    private val verticalArrangement: HorizontalArrangementType,
    private val horizontalArrangement: HorizontalArrangement2,
    private val flingBehavior: FloatAnimator,
    private val userScrollEnabled: Boolean,
    private val overscrollEffect: OverscrollEffect,
    private val content: de8.() -> Unit
) {
    @Composable
    operator fun invoke() {
        // Every value is passed by position, so the argument order must match the parameter order
        // of LazyVerticalGrid.
        ComposeHelpers.LazyVerticalGrid(
            columns,
            modifier,
            state,
            contentPadding,
            reverseLayout,
            verticalArrangement,
            horizontalArrangement,
            flingBehavior,
            userScrollEnabled,
            overscrollEffect,
            content
        )
    }
}
