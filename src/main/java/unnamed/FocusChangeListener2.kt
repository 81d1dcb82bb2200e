/*
 * Reacts to focus changes by branching on variant. target and viewHolder are cast to the types
 * that branch expects, so a mismatched pair throws ClassCastException. Gaining focus in variant 0
 * posts a runnable to the edit text and attaches the chat fragment's layout listener. In the other
 * branch it hands the dropdown holder to the form fragment. Losing focus does nothing in either
 * branch.
 */
package unnamed

import android.view.View
import android.widget.EditText
import com.zoho.livechat.android.modules.conversations.ui.fragments.PrechatFormFragment
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment

// Variant 0 serves the chat input field, any other variant a pre-chat form dropdown
class FocusChangeListener2(
    val target: Any,
    val viewHolder: androidx.recyclerview.widget.g,
    val variant: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (variant) {
            0 -> {
                val editText = target as EditText
                val messageHolder = viewHolder as MessageViewHolder
                if (hasFocus) {
                    // Posting defers the runnable until after the current focus event has been
                    // handled.
                    editText.post(DispatchRunnable2(v, messageHolder, hasFocus, 2))
                }
                // A null listener skips the attach; a non-null one must be a ChatFragment.
                val listener = messageHolder.chatActionListener
                if (listener != null) {
                    val fragment = listener as ChatFragment
                    if (hasFocus) {
                        fragment.attachLayoutListener()
                    }
                }
            }
            else -> {
                val fragment = target as PrechatFormFragment
                val dropdownHolder = viewHolder as DropdownViewHolder
                if (hasFocus) {
                    fragment.onFieldFocused(dropdownHolder)
                }
            }
        }
    }
}
