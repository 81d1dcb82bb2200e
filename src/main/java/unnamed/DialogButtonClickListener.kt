/*
 * Turns a view click into a dialog button callback. A which of 0 reports the positive button and
 * any other value reports the negative button, then the dialog host is dismissed.
 */
package unnamed

import android.content.DialogInterface
import android.view.View
import kotlin.jvm.internal.Ref

class DialogButtonClickListener(
    private val listener: DialogInterface.OnClickListener?,
    private val dialogRef: Ref.ObjectRef<DialogInterface>,
    private val dialog: DialogHost,
    private val which: Int
 ) :View.OnClickListener {

    override fun onClick(view: View?) {
        // A null listener is skipped, but the dismiss still runs.
        when (which) {
            0 -> {
                // The listener gets dialogRef's element as it stands at click time, not when the
                // listener was built.
                listener?.onClick(dialogRef.element, DialogInterface.BUTTON_POSITIVE)
                dialog.dismiss()
            }
            else -> {
                listener?.onClick(dialogRef.element, DialogInterface.BUTTON_NEGATIVE)
                dialog.dismiss()
            }
        }
    }
}
