/*
 * Hides the soft keyboard when the editor reports a Done action or an Enter key-down. It uses the
 * window token taken from the fragment's chatViewHolder, and does nothing while the fragment has
 * no context.
 */
package unnamed

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment

class ChatEditorActionListener(val fragment: ChatFragment):TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {

        if (actionId == EditorInfo.IME_ACTION_DONE || (event?.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER)) {

            val imm = fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?

            imm?.hideSoftInputFromWindow(fragment.chatViewHolder.e.windowToken, 0)

        }

        // Returning false leaves the action unconsumed, so the TextView's own handling still runs
        // after the keyboard is hidden.
        return false
    }

}
