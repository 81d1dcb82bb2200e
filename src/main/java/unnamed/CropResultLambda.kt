/*
 * Runs once per finished load on the given scope. The bitmap passes to the crop view only when the
 * scope is still active and the view reference still resolves; otherwise it is recycled here.
 */
package unnamed

import com.canhub.cropper.CropImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Hands a finished image load to the crop view, or recycles the bitmap when no view takes it.
 */
class CropResultLambda(private val holder: CropHolder, private val result: ImageLoadResult) {
    operator fun invoke(scope: CoroutineScope) {
        // Stays false when the scope is cancelled or the view is gone, so the bitmap is recycled
        // at the end.
        var completeCalled = false
        if (scope.isActive) {
            val cropImageView: CropImageView? = holder.viewReference.get()
            if (cropImageView != null) {
                completeCalled = true
                with(result) {
                    cropImageView.L = null
                    cropImageView.l()
                    // On error the view is still cleared and the listener still told. Rotation and
                    // flips are set before the bitmap is handed over.
                    if (error == null) {
                        cropImageView.j = degreesRotated
                        cropImageView.l = flipHorizontally
                        cropImageView.m = flipVertically
                        cropImageView.j(bitmap, 0, uri, loadSampleSize, degreesRotated)
                    }
                    val onSetImageUriCompleteListener: ChatListener? = cropImageView.B
                    onSetImageUriCompleteListener?.onCropImageComplete(cropImageView, uri, error)
                }
            }
        }
        if (!completeCalled) {
            result.bitmap?.recycle()
        }
    }
}
