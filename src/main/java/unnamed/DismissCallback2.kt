package unnamed

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

// DialogInterface.OnDismissListener that passes the current flag value to the
// (nullable) callback when the dialog is dismissed.
internal class DismissCallback(private val callback: ((Boolean) -> Unit)?, private val dismissed: Ref.BooleanRef) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        // The flag is read at dismiss time, so changes made to the shared ref after construction
        // are seen.
        callback?.invoke(dismissed.element)
    }
}
