/*
 * Decides where a dragged bottom sheet settles once the drag ends, based on its current height and
 * the fling value f. It either runs the shared dismiss handling or animates the height back to the
 * peek height.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BottomSheetSettleAction(
    private val sheetHeight: Animatable2,
    private val sheetPeekHeight: Int,
    private val scope: CoroutineScope,
    private val isKeyboardOpened: Boolean,
    private val keyboardController: FocusState,
    private val onDismiss: () -> Unit
) {
    suspend operator fun CoroutineScope.invoke(f: Float) {
        val currentHeightPx = this@BottomSheetSettleAction.sheetHeight.value
        // The sheet is dismissed when it sits below half the peek height, or when f exceeds 500.
        // The half uses integer division, so a peek of 401 gives a cutoff of 200.
        if (currentHeightPx < (this@BottomSheetSettleAction.sheetPeekHeight / 2) || f > 500F) {
            ComposeHelpers.handleDismissRequest(
                isKeyboardOpened = this@BottomSheetSettleAction.isKeyboardOpened,
                scope = this@BottomSheetSettleAction.scope,
                keyboardController = this@BottomSheetSettleAction.keyboardController,
                sheetHeight = this@BottomSheetSettleAction.sheetHeight,
                onDismiss = this@BottomSheetSettleAction.onDismiss
            )
            return
        }

        // The animation is launched on the stored scope rather than the receiver scope, so invoke
        // returns without waiting for the sheet to finish moving.
        this@BottomSheetSettleAction.scope.launch {
            val targetValue = this@BottomSheetSettleAction.sheetPeekHeight.toFloat()
            this@BottomSheetSettleAction
                .sheetHeight
                .animateTo(
                    targetValue = targetValue,
                    animationSpec = AnimationSpecFactory.createTween(durationMillis = 250, easing = EasingCurves.EASE)
                )
        }
    }
}
