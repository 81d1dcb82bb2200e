/*
 * Runs one UI step on a chat fragment, chosen by the action code given at construction: 0 focuses
 * the message input and shows the keyboard, 1 records the root layout's measured width, 2 does the
 * same and refreshes the adapter, and any other code starts the queue countdown.
 */
package unnamed

import android.content.Context
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.livechat.android.utils.LiveChatUtil

class ChatFragmentTask internal constructor(private val action: Int, private val fragment: ChatFragment) :
    Runnable {
    override fun run() {
        when (action) {
            0 -> {
                // The input gets focus first because showSoftInput acts on the view that is taking
                // input.
                fragment.chatViewHolder.messageInput.requestFocus()
                fragment.activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                val imm = fragment.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.showSoftInput(fragment.chatViewHolder.messageInput, 0)
            }
            1 -> {
                CardInputState.windowState.setChatWindowWidth(fragment.chatViewHolder.rootLayout.measuredWidth)
            }
            2 -> {
                CardInputState.windowState.setChatWindowWidth(fragment.chatViewHolder.rootLayout.measuredWidth)
                fragment.adapter?.notifyDataSetChanged()
            }
            else -> {
                // Any code other than 0, 1 or 2 lands here, and chat must be non-null or the !!
                // throws. The countdown length is queueEndTime times queuePosition, passed through
                // LiveChatUtil.getInteger and narrowed to Int.
                val queueStartTime = fragment.chat!!.queueStartTime
                val queuePosition = fragment.chat!!.queuePosition
                fragment.startCountDown(LiveChatUtil.getInteger(fragment.chat!!.queueEndTime * queuePosition).toInt(), queueStartTime)
            }
        }
    }

}
