/*
 * Composable wrapper that hands a lazy list's layout, scroll and content settings to
 * UiHelpers.ScrollableContent unchanged, adding no state or logic of its own.
 */
package unnamed

import androidx.compose.runtime.Composable

// Forwards all arguments to UiHelpers.ScrollableContent
@Composable
fun LazyListComposable(
    modifier: Modifier2, state: DragState?, slots: LazyListSlots, contentPadding: PaddingValues3,
    reverseLayout: Boolean, isVertical: Boolean, flingBehavior: FlingBehavior?, userScrollEnabled: Boolean,
    overscrollEffect: OverscrollEffect?, verticalArrangement: HorizontalArrangementType?, horizontalArrangement: HorizontalArrangement2?, content: (LazyListScope?) -> Unit
) {
    // Arguments go by name, so their order need not match the callee's, which is why slots, third
    // in this signature, can be passed last here.
    UiHelpers.ScrollableContent(
        modifier = modifier, state = state, contentPadding = contentPadding, reverseLayout = reverseLayout,
        isVertical = isVertical, flingBehavior = flingBehavior, userScrollEnabled = userScrollEnabled,
        overscrollEffect = overscrollEffect, verticalArrangement = verticalArrangement,
        horizontalArrangement = horizontalArrangement, content = content, slots = slots
    )
}
