/*
 * Launches a coroutine in the given scope that makes the playback speed sheet match the flag's
 * value at launch time. When the flag is set, it picks the next anchor from the sheet's drag state
 * and animates to it. Otherwise it hides the sheet.
 */
package unnamed

fun playbackSpeedSheetEffect(
    scope: qv3,
    drawPlaybackSpeedBottomSheet: ika<Boolean>,
    playbackSpeedSheetState: SheetState2
) {
    scope.launch {
        if (drawPlaybackSpeedBottomSheet.value) {
            val hiddenState = playbackSpeedSheetState
            val nativeSheetState = hiddenState.dragState
            val nativeAnchors = nativeSheetState.currentAnchors()
            val hasExpanded = (nativeAnchors as AnchorMap).anchors.containsKey(oca.Expanded)
            // A hidden sheet opens half expanded when that anchor exists, otherwise expanded
            val targetValue = when (nativeSheetState.currentValue.value as oca) {
                oca.Hidden -> {
                    val hasHalfExpanded = (nativeSheetState.currentAnchors() as AnchorMap).anchors.containsKey(oca.HalfExpanded)
                    if (hasHalfExpanded) oca.HalfExpanded else oca.Expanded
                }

                else -> {
                    // A sheet that is already showing goes to Expanded if that anchor exists,
                    // otherwise to Hidden.
                    if (hasExpanded) oca.Expanded else oca.Hidden
                }
            }
            hiddenState.animateTo(targetValue)
        } else {
            playbackSpeedSheetState.hide()
        }
    }
}
