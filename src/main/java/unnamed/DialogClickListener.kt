/*
 * Dialog button handler that ignores both the dialog and which button was pressed, and always
 * resumes the result held in resultRef with false.
 */
package unnamed

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class DialogClickListener(private val resultRef: Ref.ObjectRef<*>) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface?,
        which: Int
    ) {
        CallOperatorsUnavailableDialog.resumeWithResult(resultRef, false)
    }
}
