/*
 * Lets one Function0 stand for any of several tag sheet actions or reads, picked by an integer
 * type fixed at construction.
 */
package unnamed

import com.zoho.salesiq.presentation.tags.ConversationTagsBottomSheet

class ConversationTagsAccessor(private val sheet: ConversationTagsBottomSheet, private val type: Int) : Function0<Any?> {
    override fun invoke(): Any {
        // Types 0 to 5 call static helpers on the sheet class; any other value, including
        // negatives, returns the view model's isExpanded.
        return when (type) {
            0 -> ConversationTagsBottomSheet.onBackPressed(sheet)
            1 -> ConversationTagsBottomSheet.isTagsListVisible(sheet)
            2 -> ConversationTagsBottomSheet.dismissDiscardDialog(sheet)
            3 -> ConversationTagsBottomSheet.discardChanges(sheet)
            4 -> ConversationTagsBottomSheet.confirmDiscard(sheet)
            5 -> ConversationTagsBottomSheet.clearSearch(sheet)
            else -> sheet.viewModel.isExpanded
        }
    }
}
