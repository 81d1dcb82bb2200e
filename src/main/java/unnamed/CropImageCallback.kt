/*
 * Handles a result passed back to a CropImageActivity. Kind 0 expects a nullable Uri, and any
 * other kind expects a Boolean and then reads the activity's f. Whenever a non-null Uri is found,
 * it is stored in b and passed to d's setImageUriAsync. Otherwise j() is called.
 */
package unnamed

import com.canhub.cropper.CropImageActivity

class CropImageCallback(
    private val activity: CropImageActivity,
    private val kind: Int
) : ContractCallback {

    override fun onResult(result: Any?) {
        when (kind) {
            0 -> {
                val uri = result as android.net.Uri?
                if (uri == null) {
                    activity.j()
                } else {
                    activity.b = uri
                    activity.d?.setImageUriAsync(uri)
                }
            }
            else -> {
                // Any kind other than 0 reaches this branch, so the result must be a Boolean.
                val isSuccess = result as Boolean
                if (isSuccess) {
                    val uri = activity.f
                    if (uri == null) {
                        activity.j()
                    } else {
                        activity.b = uri
                        activity.d?.setImageUriAsync(uri)
                    }
                } else {
                    activity.j()
                }
            }
        }
    }
}
