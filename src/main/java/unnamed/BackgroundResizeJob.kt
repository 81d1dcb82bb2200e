/*
 * Scales an optional background bitmap to the canvas size and publishes the result through a state
 * holder.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Picture

class BackgroundResizeJob(
    private val picture: Picture,
    private val backgroundBitmap: Bitmap?,
    private val resizedBackgroundBitmap: StateHolder<Bitmap?>,
    private val canvasSize: Long
) {
    fun run() {
        // A picture with no area skips the resize and leaves the held value unchanged, as does a
        // null background.
        if (picture.width <= 0 || picture.height <= 0) {
            return
        }
        // toInt truncates, so a 200.7 by 100.2 canvas gives a 200 by 100 bitmap.
        backgroundBitmap?.let { nonNullBackground ->
            // canvasSize packs the width and height as float bits in its high and low halves
            resizedBackgroundBitmap.value = Bitmap.createScaledBitmap(
                nonNullBackground,
                Float.fromBits((canvasSize shr 32).toInt()).toInt(),
                Float.fromBits((canvasSize and 0xffffffffL).toInt()).toInt(),
                true
            )
        }
    }
}
