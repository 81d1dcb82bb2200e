/*
 * Immutable record of one crop: source and output URIs, error, crop geometry, rotation and
 * sampling.
 */
package unnamed

import android.graphics.Rect
import android.net.Uri

open class CropResult constructor(
    val originalUri: Uri?, val croppedUri: Uri?,
    val error: Exception?, val cropPoints: FloatArray, val cropRect: Rect?,
    val wholeImageRect: Rect?, val rotation: Int, val sampleSize: Int
)
