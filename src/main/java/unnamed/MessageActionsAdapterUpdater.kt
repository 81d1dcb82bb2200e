/*
 * Loads a prepared action list into the bottom sheet's adapter and then acts on it: nothing more
 * for an empty list, a direct copy for a lone Copy action, otherwise the sheet is shown; a
 * non-empty list also posts a runnable to the optional view.
 */
package unnamed

import android.view.View
import com.zoho.livechat.android.modules.messages.ui.bottomsheets.MessageActionsBottomSheet
import com.zoho.livechat.android.utils.LiveChatUtil
import java.util.ArrayList

class MessageActionsAdapterUpdater(val sheet: MessageActionsBottomSheet, val messageOperationDataList: ArrayList<MessageOperationData>, val manager: androidx.fragment.app.w, val tag: String, val hideKeyboardView: View?) {
    fun run() {
        val adapter = sheet.messageOperationsAdapter.value as CustomAdapter
        adapter.messageOperationsListData = messageOperationDataList
        adapter.notifyDataSetChanged()
        if (messageOperationDataList.isEmpty()) return
        // A lone copy action is performed directly instead of showing the sheet
        if (messageOperationDataList.size == 1 && (wm2.B0(messageOperationDataList) as MessageOperationData).type == MessageType.Copy) {
            // Content is preferred over comment; if both are null nothing is copied and no sheet
            // appears.
            val content = sheet.message?.content ?: sheet.message?.comment
            if (content != null) {
                LiveChatUtil.copyText(content)
            }
        } else {
            sheet.show(manager, tag)
        }
        if (hideKeyboardView != null) hideKeyboardView.post(ViewActionRunnable(2, hideKeyboardView))
    }
}
