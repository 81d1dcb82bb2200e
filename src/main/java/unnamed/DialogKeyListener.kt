/*
 * Dialog key listener that sends key events to one of three handlers chosen by kind: a back-key
 * helper, a blocking back-key helper, or a crop image activity. The target must be of the type
 * that its kind casts it to.
 */
package unnamed

import android.content.DialogInterface
import android.view.KeyEvent
import com.canhub.cropper.CropImageActivity
import com.zoho.media.ktx.onBackKey
import com.zoho.media.ktx.onBlockedBackKey

class DialogKeyListener(
    private val target: Any,
    private val kind: Int,
) : DialogInterface.OnKeyListener {
    @Suppress("UNCHECKED_CAST")
    override fun onKey(dialogInterface: DialogInterface, keyCode: Int, keyEvent: KeyEvent): Boolean {
        // Kinds 0 and 1 return whatever their helper returns.
        when (kind) {
            0 -> {
                return onBackKey(
                    target as Function1<DialogInterface, Unit>,
                    dialogInterface,
                    keyCode,
                    keyEvent
                )
            }
            1 -> {
                return onBlockedBackKey(
                    target as Function1<DialogInterface, Boolean>,
                    dialogInterface,
                    keyCode,
                    keyEvent
                )
            }
            else -> {
                val activity = target as CropImageActivity
                // Back key released: cancel the crop and close the activity
                if (keyCode == 4 && keyEvent.action == 1) {
                    activity.setResultCancel()
                    activity.finish()
                }
                // Every key event is reported as handled here, not only the released back key.
                return true
            }
        }
    }
}
