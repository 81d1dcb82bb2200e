/*
 * Shared show listener whose type decides how target is cast and what happens when the dialog
 * appears. Types 0 and 3 to 5 hand off to the owning sheet, type 1 records the shown dialog in a
 * ref, and type 2 sets up a full-screen bottom sheet. Any other value goes to
 * TransferChatBottomSheet. A target that doesn't match its type throws ClassCastException when the
 * dialog shows.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.livechat.android.modules.common.ui.bottomsheets.FormDepartmentsBottomSheet
import com.zoho.salesiq.LocakableBottomSheetBehaviour
import com.zoho.salesiq.R
import com.zoho.salesiq.presentation.reassignChat.OperatorBottomSheet
import com.zoho.salesiq.presentation.reassignChat.ReassignChatBottomSheet
import com.zoho.salesiq.presentation.reports.fragment.ReportExportFragment
import com.zoho.salesiq.presentation.transferChat.TransferChatBottomSheet
import com.zoho.salesiq.presentation.widgets.customviews.NavigationBottomSheet
import kotlin.jvm.internal.Ref

class DialogShowListener(
    private val target: Any,
    private val type: Int
) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface?) {
        when (type) {
            // Nothing happens if the sheet's onShown is null.
            0 -> (target as FormDepartmentsBottomSheet).onShown?.invoke()
            1 -> (target as Ref.ObjectRef<DialogInterface?>).element = dialog
            2 -> {
                val nav   = target as NavigationBottomSheet
                val dlg   = dialog as BottomSheetDialog
                // Neither a back press nor a tap outside can dismiss this sheet.
                dlg.setCancelable(false)
                dlg.setCanceledOnTouchOutside(false)

                // Throws if the dialog has no design_bottom_sheet view.
                val bottomSheet =
                    dlg.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!

                val layoutParams = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
                layoutParams.height  = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.width   = ViewGroup.LayoutParams.MATCH_PARENT
                // Reassigning layoutParams on the next line applies the height, width and new
                // behavior to the sheet.
                layoutParams.setBehavior(LocakableBottomSheetBehaviour(nav.context, null))
                bottomSheet.layoutParams = layoutParams

                // from() reads the behavior just installed in the sheet's layout params.
                nav.behavior = BottomSheetBehavior.from(bottomSheet)
                bottomSheet.background = ColorDrawable(Color.TRANSPARENT)
                nav.behavior?.isHideable = false
                nav.behavior?.apply {
                    // Peek at most half of the screen height
                    val h = nav.getComposeView().height
                    val maxH = (AppUtils.getScreenHeight() * 0.5).toInt()
                    // Example: a screen height of 2000 gives maxH 1000, so a 1500 px compose view
                    // peeks at 1000 and a 600 px one peeks at 600.
                    peekHeight = if (h > maxH) maxH else h
                }
                // The callback receives the sheet itself, so it can act on nav when the sheet's
                // state changes.
                nav.behavior?.setBottomSheetCallback(NavigationBottomSheetCallback(nav))
            }
            3 -> OperatorBottomSheet.onDialogShown(target as Dialog, dialog)
            4 -> ReassignChatBottomSheet.onDialogShown(target as ReassignChatBottomSheet, dialog)
            5 -> ReportExportFragment.onDialogShown(target as ReportExportFragment, dialog)
            else -> TransferChatBottomSheet.onDialogShown(target as TransferChatBottomSheet, dialog)
        }
    }
}
