package unnamed

import android.graphics.Bitmap
import android.graphics.Matrix

/**
 * One step of the editor's image transform sequence: a horizontal flip, or a quarter turn
 * clockwise (Rotated) or counter-clockwise (ReverseRotated).
 */
enum class ImageTransform { Flipped, Rotated, ReverseRotated }

/**
 * A new bitmap with the steps applied in order.
 */
fun Bitmap.transformBitmap(sequence: List<ImageTransform>): Bitmap {
    val matrix = Matrix()
    for (step in sequence) {
        when (step) {
            ImageTransform.Flipped -> matrix.postScale(-1f, 1f)
            ImageTransform.Rotated -> matrix.postRotate(90f)
            ImageTransform.ReverseRotated -> matrix.postRotate(-90f)
        }
    }
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}
