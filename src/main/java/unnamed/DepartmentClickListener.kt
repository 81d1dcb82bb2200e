/*
 * Applies a tapped department to the fragment's d_2 by copying its id and name. It may then sync
 * the conversation, and it then calls the fragment's A with the consent config and the online flag
 * before dismissing the dialog.
 */
package unnamed

import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * Listener for department selection in dialog.
 * Updates chat with selected department information.
 */
internal class DepartmentClickListener(
    private val deptListView: ListView,
    private val fragment: ChatFragment,
    private val consentRequired: Boolean,
    private val respondedMessage: Message.RespondedMessage,
    private val dialog: AlertDialog2?
) : AdapterView.OnItemClickListener {

    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Throws ClassCastException if the adapter's item is not a Channel.Department.
        val answer = deptListView.getItemAtPosition(position) as Channel.Department
        fragment.d_2?.apply {
            deptid = answer.id
        }
        fragment.d_2?.apply {
            departmentName = answer.name
        }
        // Syncs when consent is not required or when the status is 6; for example, consentRequired
        // true with status 5 skips the sync.
        if ((!consentRequired || fragment.d_2?.status == 6)
        ) {
            // Status 6 becomes 5 before the sync, so the synced object carries 5.
            if (fragment.d_2?.status == 6) {
                fragment.d_2?.apply {
                    this.status = 5
                }
            }
            ConversationSync.syncConversation(fragment.d_2)
        }
        // Runs even when no sync happened.
        fragment.A(
            fragment.d_2,
            fragment.d_2?.question,
            LiveChatUtil.getChatConsentConfig(),
            answer.isOnline == true,
            respondedMessage
        )
        dialog?.dismiss()
    }
}
