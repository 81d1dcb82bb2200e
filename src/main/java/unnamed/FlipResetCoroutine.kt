/*
 * Finishes a flip by snapping the angle to 0 and the position back. It then installs the flipped
 * bitmap, and the paths bitmap when one exists, and clears panOffset.
 */
package unnamed

import android.graphics.Bitmap
import androidx.compose.ui.geometry.Offset

internal suspend fun EditorState.flipReset(
    prevImgOffset: Offset, flippedImage: Bitmap,
    flippedPathsImage: Bitmap?
) {
    angleAnim.snapTo(0f)

    positionAnim.snapTo(prevImgOffset)

    bitmapState.value = flippedImage
    flippedPathsImage?.let { pendingSelection.value = flippedPathsImage }

    panOffset.value = Offset.Zero
}
