/*
 * Draws an editing handle inside an AnimatedVisibilityScope. The block fades in (a 50 ms tween
 * after a 100 ms delay) when editingHandleState is HandleVisibilityResource.Visible. A full-size
 * background draw comes first. Only while the state is visible, it adds four thin edge boxes, an
 * extra draw layer for circle shapes, and AnimatedIndicators. Each edge box has its own offset
 * lambda and a drag handler, and all four share handleInteractionScope and onEndHandleDragAction.
 * Each lambda is remembered, keyed on the values it captures, so it is rebuilt only when one of
 * those values changes.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope

/**
 * Every input is a private val, so Content reads fixed values and keeps no state of its own;
 * changing any input takes a new instance.
 */
internal class AnimatedHandleVisibilityContent(
    private val editingHandleState: EditingHandleState,
    private val handleShape: HandleShape,
    private val handleSize: Dp,
    private val density: Density,
    private val handlePadding: Float,
    private val handleBorderWidthDp: Dp,
    private val minHandleOffset: Float,
    private val maxHandleOffset: Float,
    private val handleInteractionScope: CoroutineScope,
    private val onEndHandleDragAction: EndHandleDragAction,
    private val handleViewOffsetDp: Dp,
    private val handleColor: ColorScheme3,
    private val endHandleVisibilityAnimationProgress: Float,
    private val handleViewLiftElevationDp: Dp,
) {
  @Composable
  fun AnimatedVisibilityScope.Content() {
    AnimatedVisibility(
        visible = editingHandleState is HandleVisibilityResource.Visible,
        enter = fadeIn(tween(durationMillis = 50, delayMillis = 100)),
    ) {
      Box(
          modifier =
              Modifier.fillMaxSize()
                  .drawBehind(
                      remember(handleShape, editingHandleState) {
                        ShapeDrawLambda(14, handleShape, editingHandleState)
                      })
      )

      if (editingHandleState is HandleVisibilityResource.Visible) {
        Box(
            modifier =
                Modifier.width(with(density) { (handleSize.toPx() - 2 * handlePadding).toDp() })
                    .height(handleBorderWidthDp)
                    .offset(
                        remember(minHandleOffset, maxHandleOffset) {
                          AlignmentOffset(0, minHandleOffset, maxHandleOffset)
                        })
                    .pointerInput(
                        Unit,
                        remember(handleInteractionScope, onEndHandleDragAction) {
                          // All four edges share the same scope and end action, and each passes
                          // its own int.
                          DragLambda(handleInteractionScope, onEndHandleDragAction, 5)
                        },
                    ))

        Box(
            modifier =
                Modifier.width(with(density) { (handleSize.toPx() - 2 * handlePadding).toDp() })
                    .height(handleBorderWidthDp)
                    .offset(
                        remember(minHandleOffset, handleViewOffsetDp, maxHandleOffset) {
                          CornerOffsetLambda(5, minHandleOffset, handleViewOffsetDp, maxHandleOffset)
                        })
                    .pointerInput(
                        Unit,
                        remember(handleInteractionScope, onEndHandleDragAction) {
                          DragLambda(handleInteractionScope, onEndHandleDragAction, 6)
                        },
                    ))

        // The vertical edges swap the dimensions. Width is the border width, and height comes from
        // handleViewOffsetDp rather than handleSize.
        Box(
            modifier =
                Modifier.width(handleBorderWidthDp)
                    .height(with(density) { (handleViewOffsetDp.toPx() - 2 * handlePadding).toDp() })
                    .offset(
                        remember(maxHandleOffset, minHandleOffset) {
                          // The max and min offsets are passed in the reverse order from the top
                          // edge's AlignmentOffset.
                          AlignmentOffset(1, maxHandleOffset, minHandleOffset)
                        })
                    .pointerInput(
                        Unit,
                        remember(handleInteractionScope, onEndHandleDragAction) {
                          DragLambda(handleInteractionScope, onEndHandleDragAction, 7)
                        },
                    ))

        Box(
            modifier =
                Modifier.width(handleBorderWidthDp)
                    .height(with(density) { (handleViewOffsetDp.toPx() - 2 * handlePadding).toDp() })
                    .offset(
                        remember(handleSize, maxHandleOffset, minHandleOffset) {
                          // This one is also keyed on handleSize, because CornerOffsetLambda
                          // receives it.
                          CornerOffsetLambda(0, handleSize, maxHandleOffset, minHandleOffset)
                        })
                    .pointerInput(
                        Unit,
                        remember(handleInteractionScope, onEndHandleDragAction) {
                          DragLambda(handleInteractionScope, onEndHandleDragAction, 8)
                        },
                    ))

        // Only circle handles get the extra layer drawn with handleColor.
        if (handleShape == HandleShape.Circle) {
          Box(
              modifier =
                  Modifier.fillMaxSize()
                      .drawBehind(remember(handleColor) { DispatchLambda(handleColor, 25) })
          )
        }

        // Both Dp values are passed as whole dp through toInt, which truncates. For example,
        // 40.7.dp becomes 40.
        AnimatedIndicators(
            null,
            onEndHandleDragAction,
            endHandleVisibilityAnimationProgress,
            handleViewLiftElevationDp,
            minHandleOffset,
            handleInteractionScope,
            handleViewOffsetDp.value.toInt(),
            handleSize.value.toInt(),
        )
      }
    }
  }
}
