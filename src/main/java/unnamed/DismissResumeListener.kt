package unnamed

import android.content.DialogInterface

import kotlin.jvm.internal.Ref

/**
 * Resumes the waiting coroutine with false when the dialog is dismissed.
 */
class DismissResumeListener(
    @JvmField val continuationRef: Ref.ObjectRef<Any?>
) : DialogInterface.OnDismissListener {

    /**
     * Every dismissal resumes with false, however the dialog was closed.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        DialogAwaitLambda.resume(continuationRef, false)
    }
}
