package unnamed

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import com.zoho.media.picker.PickerType
import com.zoho.salesiq.EditOperatorProfileFragment

/**
 * The rows of the profile editor's photo sheet: kind 0 takes a photo (the camera permission is
 * asked for first; the sheet's onRequestPermissionsResult opens the camera once it is granted),
 * any other kind picks from the gallery.
 */
class BottomSheetClickListener(val sheet: EditOperatorProfileFragment.EditPhotoBottomSheet, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind != 0) {
            sheet.openPicker(PickerType.Gallery)
        } else if (ContextCompat.checkSelfPermission(sheet.requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            sheet.requestPermissions(arrayOf(Manifest.permission.CAMERA), sheet.CAMERA_PERMISSION_CODE)
        } else {
            sheet.openPicker(PickerType.Camera)
        }
    }
}
