/*
 * Restores a chat message to the input box when a dialog is cancelled. On cancel, the listener
 * writes the stored message back into the chat fragment's message field and moves the cursor
 * there, but only while the fragment has no pendingAction.
 */
package unnamed

import android.content.DialogInterface
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment

class ChatCancelListener(
    val fragment: ChatFragment,
    val message: String,
    val kind: Int
) : DialogInterface.OnCancelListener {

    override fun onCancel(di: DialogInterface) {
        // Every value of kind takes the same path, so kind has no effect on what happens.
        when (kind) {
            0 -> {
                if (fragment.pendingAction == null) {
                    fragment.setTextAndMoveCursor(fragment.chatViewHolder.msgEditText, message)
                }
            }
            1 -> {
                if (fragment.pendingAction == null) {
                    fragment.setTextAndMoveCursor(fragment.chatViewHolder.msgEditText, message)
                }
            }
            else -> {
                if (fragment.pendingAction == null) {
                    fragment.setTextAndMoveCursor(fragment.chatViewHolder.msgEditText, message)
                }
            }
        }
    }
}
