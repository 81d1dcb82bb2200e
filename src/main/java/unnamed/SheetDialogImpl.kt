/*
 * Bottom-sheet dialog that sets soft-input resize when attached and, on start, sizes its
 * design_bottom_sheet view by mode. Mode 0 expects a ConversationTagsBottomSheet and takes the
 * width from calculateBottomSheetWidth. Any other mode expects a GenericFilterBottomSheet, uses
 * computeSheetWidth and also widens the fragment's bottom bar when it is attached.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.salesiq.R
import com.zoho.salesiq.presentation.reports.composables.bottomsheets.GenericFilterBottomSheet
import com.zoho.salesiq.presentation.tags.ConversationTagsBottomSheet

class SheetDialogImpl(
    val fragment: BottomSheetDialogFragment,
    context: Context,
    val mode: Int,
) : BottomSheetDialog(context) {

    override fun onAttachedToWindow() {
        // Both branches call super first, then make the window resize for the soft keyboard if the
        // window exists.
        when (mode) {
            0 -> {
                super.onAttachedToWindow()
                window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
            }

            else -> {
                super.onAttachedToWindow()
                window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
            }
        }
    }

    override fun onStart() {
        when (mode) {
            0 -> {
                super.onStart()
                // The width is set after super.onStart; if the sheet view isn't found, nothing is
                // resized.
                findViewById<View>(R.id.design_bottom_sheet)?.let { sheet ->
                    val bottomSheetFrag = fragment as ConversationTagsBottomSheet
                    sheet.layoutParams.width = bottomSheetFrag.calculateBottomSheetWidth()
                    sheet.requestLayout()
                }
            }

            else -> {
                // Here the cast runs before super.onStart, so a fragment of the wrong type fails
                // before the dialog starts.
                val frag = fragment as GenericFilterBottomSheet
                super.onStart()
                findViewById<View>(R.id.design_bottom_sheet)?.let { sheet ->
                    val width = GenericFilterBottomSheet.computeSheetWidth()
                    sheet.layoutParams.width = width
                    sheet.requestLayout()
                    // If the bar's layoutParams are null, only requestLayout runs.
                    if (frag.bottomBarAttached) {
                        frag.bottomBar.layoutParams?.width = width
                        frag.bottomBar.requestLayout()
                    }
                }
            }
        }
    }
}
