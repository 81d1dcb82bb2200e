/*
 * Applies emitted values to the bottom sheet's behavior. In mode 0 a Boolean sets whether the
 * sheet is draggable. Otherwise each emission makes the sheet hideable only while it has no
 * unsaved changes.
 */
package unnamed

import com.zoho.salesiq.presentation.tags.ConversationTagsBottomSheet

class SheetFlowCollector(
    val sheet: ConversationTagsBottomSheet,
    val mode: Int // 0 = draggable, otherwise hideable
) : FlowCollector3 {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val bool = value as Boolean
                sheet.behavior.setDraggable(bool)
            }
            else -> {
                val list = value as List<*>
                sheet.behavior.isHideable = !sheet.hasUnsavedChanges()
            }
        }

    }

}
