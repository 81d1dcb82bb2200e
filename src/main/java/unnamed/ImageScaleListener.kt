/*
 * Handles pinch gestures for two kinds of view chosen by viewId. Id 0 treats the view as a
 * CropOverlayView and resizes its crop rectangle to the current pinch span, while any other id
 * treats it as a ZoomableImageView and zooms it by a clamped factor. onScale always returns true,
 * so the detector measures each next factor from the latest event. For id 1, onScaleBegin sets the
 * image view's b to 2 and accepts the gesture; other ids use the default behaviour.
 */
package unnamed

import android.view.ScaleGestureDetector
import android.view.View
import com.canhub.cropper.CropOverlayView
import com.zoho.livechat.android.ui.customviews.ZoomableImageView

class ImageScaleListener(
    private val viewId: Int,
    private val view: View
) : ScaleGestureDetector.SimpleOnScaleGestureListener() {

    override fun onScale(detector: ScaleGestureDetector): Boolean {

        when (viewId) {
            0 -> {
                val overlayView = view as CropOverlayView
                val handler = overlayView.g
                val rect = handler.getRect()
                val focusX = detector.focusX
                val focusY = detector.focusY
                // The rectangle is centred on the focus with the spans as its size; e.g. focus
                // (100,80) with spans 60 by 40 gives left 70, top 60, right 130, bottom 100.
                val halfHeight = detector.currentSpanY / 2
                val halfWidth = detector.currentSpanX / 2
                val top = focusY - halfHeight
                val left = focusX - halfWidth
                val right = focusX + halfWidth
                val bottom = focusY + halfHeight
                // Resize the crop window around the pinch focus only while it stays inside the bounds
                if (left < right && top <= bottom && left >= 0f && right <= handler.maxCropWidth() &&
                    top >= 0f && bottom <= handler.maxCropHeight()
                ) {
                    // The rect is updated in place, copied into the edges and the overlay redrawn;
                    // a rectangle that fails the check leaves the crop window unchanged for this
                    // event.
                    rect.set(left, top, right, bottom)
                    handler.edges.set(rect)
                    overlayView.invalidate()
                }
            }
            else -> {
                // Clamps each event's factor to 0.95..1.05 so one event changes zoom by at most 5
                // percent; e.g. 1.2 becomes 1.05 and 0.8 becomes 0.95.
                var scaleFactor = detector.scaleFactor
                if(scaleFactor < 0.95f){
                    scaleFactor = 0.95f
                }
                if(scaleFactor > 1.05f){
                    scaleFactor = 1.05f
                }
                val drawableView = view as ZoomableImageView
                // The focus comes from the view's own v rather than from this detector.
                drawableView.d(scaleFactor, drawableView.v.focusX, drawableView.v.focusY)
            }
        }

        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        when (viewId) {
            1 -> {
                val zoomableImageView = view as ZoomableImageView
                zoomableImageView.b = 2
                return true

            }
        }
        return super.onScaleBegin(detector)
    }


}
