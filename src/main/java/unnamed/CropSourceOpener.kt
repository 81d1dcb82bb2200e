/*
 * Wraps a crop activity as a function that forwards each chosen source to its open method.
 */
package unnamed

import com.canhub.cropper.CropImageActivity

class CropSourceOpener(
    private val activity: CropImageActivity
) : (CropImageActivity.Source) -> Unit {
    override operator fun invoke(`source`: CropImageActivity.Source) {
        activity.openSource(`source`);
    }
}
