package unnamed

import android.graphics.Bitmap
import android.graphics.Matrix

/**
 * The bitmap turned by [degrees] (the EXIF rotation: 0, 90, 180 or 270), as ImageEditorLayout and
 * UriFileUtils bake it into the pixels before writing a JPEG without EXIF.
 */
fun rotateBitmap(bitmap: Bitmap, degrees: Int): Bitmap {
    val matrix = Matrix()
    matrix.postRotate(degrees.toFloat())
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}
