/*
 * Reacts to a bottom sheet's slides and state changes in one of several ways, chosen by kind. For
 * each kind, target is cast to the type that kind expects, so a wrong target throws
 * ClassCastException. Kinds 0, 1, 4, 5 and 6 are handled here and kinds 2 and 3 go to
 * SheetStateCallback. Any other kind dismisses a SheetDialogHolder's dialog when the sheet hides.
 */
package unnamed

import android.app.Dialog
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.zoho.salesiq.presentation.reassignChat.ReassignChatBottomSheet

/**
 * The kinds of the merged callback SheetStateCallback that no file of the start set constructs,
 * and its other-kind fallback (onStateChanged); 2 and 3 are SheetStateCallback's.
 */
class SheetStateCallbackRest(val target: Any?, val kind: Int) : BottomSheetBehavior.BottomSheetCallback() {

    /**
     * Only kind 5 acts on a slide. Every kind outside 0, 1, 4 and 5 is sent on to a new
     * SheetStateCallback for each event.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        when (kind) {
            0, 1 -> { }
            4 -> { }
            5 -> {
                // Passes the raw offset, which runs from -1 (hidden) through 0 (collapsed) to 1
                // (expanded).
                val reassignChatSheet = this.target as ReassignChatBottomSheet
                reassignChatSheet.viewModel.setBottomSheetSlideOffset(slideOffset)
            }
            else -> SheetStateCallback(target, kind).onSlide(bottomSheet, slideOffset)
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (kind) {
            0 -> {
                // 5 == STATE_HIDDEN
                if (newState == 5) {
                    (this.target as Dialog).cancel()
                }
            }
            1 -> {
                val dragHandleView = this.target as BottomSheetDragHandleView
                dragHandleView.d(newState)
            }
            // Hiding the sheet dismisses the host's dialog.
            4 -> {
                if (newState == 5) {
                    (this.target as BottomSheetHost).dialog.dismiss()
                }
            }
            5 -> {
                val reassignChatSheet = this.target as ReassignChatBottomSheet
                // True only for STATE_EXPANDED (3); dragging, settling and every other state
                // report not expanded.
                reassignChatSheet.viewModel.setExpanded(if (newState == 3) true else false)
            }
            6 -> {
                if (newState == 5) {
                    (this.target as DismissibleSheet).dismiss()
                }
            }
            // A new SheetStateCallback is built for each state change.
            2, 3 -> SheetStateCallback(target, kind).onStateChanged(bottomSheet, newState)
            else -> {
                // The dialog is dismissed first, then the keyboard is hidden through the sheet's
                // view.
                if (newState == 5) {
                    (this.target as SheetDialogHolder).dialog.dismiss()
                    AppUtils.hideKeyboard(bottomSheet)
                }
            }
        }
    }
}
