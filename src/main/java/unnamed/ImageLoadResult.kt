package unnamed

import android.graphics.Bitmap
import android.net.Uri

data class ImageLoadResult(
    val uri: Uri,
    val bitmap: Bitmap?,
    val loadSampleSize: Int,
    val degreesRotated: Int,
    /**
     *  Returns true if the image was flipped around a vertical axis (left versus right).
     */
    val flipHorizontally: Boolean,
    /**
     *  Returns true if the image was flipped around a horizontal axis (top versus bottom).
     */
    val flipVertically: Boolean,
    val error: Exception?
) {
    /**
     * Replaces the generated toString to print the name Result. Fields keep constructor order, so
     * update this when adding a property.
     */
    override fun toString(): String =
        "Result(uri=$uri, bitmap=$bitmap, loadSampleSize=$loadSampleSize, degreesRotated=$degreesRotated" +
            ", flipHorizontally=$flipHorizontally, flipVertically=$flipVertically, error=$error)"
}
