/*
 * Dialog click listener that, whichever button is pressed, hands true and the shared result
 * reference to CallOperatorsUnavailableDialog.resumeInvokeSuspend.
 */
package unnamed

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

private class ConfirmDialogListener(val resultRef: Ref.ObjectRef<*>) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        CallOperatorsUnavailableDialog.resumeInvokeSuspend(resultRef, true)
    }
}
