/*
 * Animates the sheet height to a positive peek height, otherwise to -20, through an eased tween.
 */
package unnamed

suspend fun animateSheetPeek(sheetPeekHeight: Int, sheetHeight: Animatable2) {
    val targetHeight = if (sheetPeekHeight > 0) sheetPeekHeight.toFloat() else -20f
    val animationSpec = ComposeUtils2.createTween(250, easing = EasingCurves.EASE)
    sheetHeight.animateTo(targetHeight, animationSpec)
}
