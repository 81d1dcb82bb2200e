/*
 * A dialog click listener with two behaviours, chosen by the mode that each public constructor
 * fixes. Mode 0 sets a shared flag, requests a single permission from the activity and dismisses
 * the dialog. Mode 1 forwards the context, fragment, request code, denial callback, dialog and
 * button to openAppSettings. The constructor arguments are kept in untyped slots, and onClick
 * casts them back according to the mode.
 */
package unnamed

import android.app.Activity
import android.content.DialogInterface
import android.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import com.zoho.media.ktx.openAppSettings
import kotlin.jvm.internal.Ref

/**
 * Only the two public constructors decide which type goes in each slot; the casts in onClick hold
 * only for that pairing.
 */
class PermissionDialogClickListener private constructor(
    private val mode: Int,
    private val first: Any?,
    private val second: Any?,
    private val requestCode: Int,
    private val third: Any?
) : DialogInterface.OnClickListener {

    constructor(
        mContext: ContextThemeWrapper,
        fragment: Fragment?,
        requestCode: Int,
        onPermissionDenied: Function1<*, *>?
    ) : this(1, mContext, fragment, requestCode, onPermissionDenied)

    constructor(
        notGranted: Ref.BooleanRef,
        activity: Activity,
        requestPermission: String,
        requestCode: Int
    ) : this(0, notGranted, activity, requestCode, requestPermission)

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            0 -> {
                val notGranted = first as Ref.BooleanRef
                val activity = second as Activity
                val permissions = arrayOf(third as String)
                // The flag is set before the request, so whoever holds the shared reference sees
                // it as true even if the request call throws.
                notGranted.element = true
                PermissionRequests.requestPermissions(activity, permissions, requestCode)
                dialog.dismiss()
            }
            else -> {
                val mContext = first as ContextThemeWrapper
                val fragment = second as Fragment?
                val onPermissionDenied = third as Function1<*, *>?
                openAppSettings(mContext, fragment, requestCode, onPermissionDenied, dialog, which)
            }
        }
    }
}
