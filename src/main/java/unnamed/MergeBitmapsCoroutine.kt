/*
 * Runs as a suspending function that masks the canvas bitmap with the blurred bitmap along the
 * current path at the selected stroke width, then passes the result to updatePathsBitmap. Its qv3
 * argument is unused.
 */
package unnamed

import android.graphics.Bitmap

class MergeBitmapsCoroutine(
    private val canvasBitmap: ika<Bitmap?>,
    private val blurredBitmap: ika<Bitmap?>,
    private val currentPath: ika<DrawScope2>,
    val selectedToolStroke: Float,
    val updatePathsBitmap: (Bitmap) -> Unit
) : suspend (qv3) -> Unit {
    override suspend fun invoke(scope: qv3) {
        val originalBitmap = canvasBitmap.value
        val blurredBitmap = this.blurredBitmap.value
        // If either bitmap is still null, the call returns and the callback never fires.
        if (originalBitmap == null || blurredBitmap == null) return

        val composePath = currentPath.value
        // Any path that is not a gs throws UnsupportedOperationException before any masking is
        // done.
        val androidPath = (composePath as? gs
            ?: throw UnsupportedOperationException("Unable to obtain android.graphics.Path")).b

        val maskedBitmap = SdkUtils.maskBitmapWithPath(
            originalBitmap,
            blurredBitmap,
            androidPath,
            selectedToolStroke
        )
        updatePathsBitmap(maskedBitmap)
    }
}
