/*
 * Keeps the draw flag in step with the sheet's visibility. It sets the flag when the sheet is
 * visible and clears it when hidden, writing only when the two disagree.
 */
package unnamed

class PlaybackSpeedSheetCoroutine(
  private val playbackSpeedSheetState: SheetState2,
  private val drawPlaybackSpeedBottomSheet: ika<Boolean>,
) : suspend (qv3) -> Unit {
  override suspend fun invoke(scope: qv3) {
    if (playbackSpeedSheetState.isVisible() && !(drawPlaybackSpeedBottomSheet.value)) {
      drawPlaybackSpeedBottomSheet.value = true
    } else if (!playbackSpeedSheetState.isVisible() && drawPlaybackSpeedBottomSheet.value) {
      drawPlaybackSpeedBottomSheet.value = false
    }
  }
}
