package unnamed

import android.graphics.Bitmap

/**
 * Image helpers of the app's screens.
 */
object ImageUtils {
    /**
     * Scales bitmap down, keeping its aspect ratio, so that it holds at most maxPixels pixels; a
     * bitmap within the limit is returned as it is, a null bitmap gives null.
     */
    @JvmStatic
    fun resizeBitmap(bitmap: Bitmap?, maxPixels: Long): Bitmap? {
        if (bitmap == null) return null
        val pixels = bitmap.width.toLong() * bitmap.height
        if (pixels <= maxPixels) return bitmap
        val scale = Math.sqrt(maxPixels.toDouble() / pixels)
        val width = Math.max(1, (bitmap.width * scale).toInt())
        val height = Math.max(1, (bitmap.height * scale).toInt())
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }
}
