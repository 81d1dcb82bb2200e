/*
 * Handles a dialog button click for a chat screen in one of two ways. The constructor's argument
 * order picks the mode: fragment first gives mode 0, chat first gives mode 1.
 */
package unnamed

import android.content.DialogInterface
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment

class ChatClickListener : DialogInterface.OnClickListener {
    val mode: Int
    val fragment: ChatFragment
    val chat: SalesIQChat?

    constructor(fragment: ChatFragment, chat: SalesIQChat?) {
        mode = 0
        this.fragment = fragment
        this.chat = chat
    }

    constructor(chat: SalesIQChat?, fragment: ChatFragment) {
        mode = 1
        this.chat = chat
        this.fragment = fragment
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            0 -> {
                fragment.N0()
                ChatFragment.n0(chat)
            }
            else -> {
                // Any mode other than 0 lands here. With a null chat the status and question
                // writes are skipped, but the sync and the dismiss still run.
                chat?.status = 7
                chat?.question = ""
                ConversationSync.syncConversation(fragment.d_2)
                dialog.dismiss()
            }
        }
    }
}
