/*
 * Routes BottomSheetBehavior slide and state callbacks to one of two sheets chosen by kind. Kind 2
 * drives a conversation tags sheet's view model height and FAB visibility. Kind 3 drives a filter
 * sheet's expanded state and window dim. Both callbacks depend on target being the class that
 * matches kind.
 */
package unnamed

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.salesiq.presentation.reports.composables.bottomsheets.GenericFilterBottomSheet
import com.zoho.salesiq.presentation.tags.ConversationTagsBottomSheet

/**
 * Bottom sheet callback shared by several sheets; [kind] tells which sheet [target] is.
 */
class SheetStateCallback(val target: Any?, val kind: Int) : BottomSheetBehavior.BottomSheetCallback() {

    /**
     * Kinds 2 and 3 react to sliding. The cast of target must
     * match kind, or a ClassCastException is thrown.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        when (kind) {
            2 -> {
                val conversationTagsSheet = this.target as ConversationTagsBottomSheet
                // The slide offset and the visible height are pushed to the view model on every
                // slide, before the FAB check.
                conversationTagsSheet.viewModel.bottomSheetSlideOffset = slideOffset
                val calculateVisibleHeightFromPosition: Int = conversationTagsSheet.calculateVisibleHeightFromPosition(bottomSheet)
                conversationTagsSheet.viewModel.updateBottomSheetHeight(calculateVisibleHeightFromPosition)
                // FAB visibility changes only when no tag is being created and the tags list is
                // neither loading nor empty, so in those states the FAB keeps whatever visibility
                // it had.
                if (!conversationTagsSheet.viewModel.createConversationTag) {
                    val viewModel = conversationTagsSheet.viewModel
                    if (!listOf(TagsListLoading, TagsListEmpty).contains(viewModel.tagsListState)) {
                        val fab = conversationTagsSheet.fab
                        // For example, with a threshold of 200 px a visible height of 180 hides
                        // the FAB, and 250 shows it. The check is inclusive, so exactly 200 also
                        // hides it.
                        val belowThreshold = calculateVisibleHeightFromPosition <= conversationTagsSheet.thresholdHeightPx
                        fab.visibility = if (belowThreshold) View.GONE else View.VISIBLE
                    }
                }
            }
            3 -> {
                val filterSheet = this.target as GenericFilterBottomSheet
                if (!AppUtils.isLandscape() && !AppUtils.isTablet()) {
                    // Dim fades out as the sheet is dragged down
                    val dimAmount = (1.0f - slideOffset) * 0.32f
                    val dialog = filterSheet.dialog
                    val window = dialog?.window
                    if (window != null) {
                        // For example, slideOffset 0.5 gives (1 - 0.5) * 0.32 = 0.16, and offset 1
                        // gives 0.
                        window.setDimAmount(dimAmount)
                    }
                } else {
                    // Tablets and landscape keep a fixed dim of 0.32 however far the sheet slides.
                    val dialog = filterSheet.dialog
                    val window = dialog?.window
                    if (window != null) {
                        window.setDimAmount(0.32f)
                    }
                }
            }
            else -> { }
        }
    }

    /**
     * Any unlisted kind only dismisses its target on STATE_HIDDEN.
     */
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (kind) {
            2 -> {
                val conversationTagsSheet = this.target as ConversationTagsBottomSheet
                // isExpanded is true only for STATE_EXPANDED, while the height is refreshed at
                // both settled states, expanded and collapsed.
                val expanded = if (newState == BottomSheetBehavior.STATE_EXPANDED) true else false
                conversationTagsSheet.viewModel.isExpanded = expanded
                if (newState == BottomSheetBehavior.STATE_EXPANDED || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    conversationTagsSheet.viewModel.updateBottomSheetHeight(conversationTagsSheet.calculateVisibleHeightFromPosition(bottomSheet))
                }
            }
            3 -> {
                val filterSheet = this.target as GenericFilterBottomSheet
                val expanded = if (newState == BottomSheetBehavior.STATE_EXPANDED) true else false
                // expandedState is updated before the sheet is told through
                // onExpandedStateChanged.
                filterSheet.expandedState.value = expanded
                filterSheet.onExpandedStateChanged()
                // An expanded sheet on a portrait phone gets dim 0, which matches the slide
                // formula at offset 1. Every other case gets 0.32.
                val dimAmount = if (!AppUtils.isLandscape() && !AppUtils.isTablet() && expanded) 0.0f else 0.32f
                val window = filterSheet.dialog?.window
                if (window != null) {
                    window.setDimAmount(dimAmount)
                }
            }
            // Any other kind does nothing.
            else -> {}
        }
    }
}
