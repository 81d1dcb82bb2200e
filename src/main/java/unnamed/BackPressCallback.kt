/*
 * A back-press handler that ignores the callback it receives and only calls j() on the crop
 * activity.
 */
package unnamed

import com.canhub.cropper.CropImageActivity

class BackPressCallback(private val activity: CropImageActivity) : Function1<BackPressedCallback, kotlin.Unit> {
    override fun invoke(callback: BackPressedCallback) {
        activity.j()
    }
}
