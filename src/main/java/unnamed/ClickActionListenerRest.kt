/*
 * Turns a click into one of two actions chosen by type: either it forwards a feedback attachment
 * click to IZAFeedbackActivity, or it sends a button's text as a chat message. Each constructor
 * fills the same four fields and fixes type. onClick casts object and value back to the types that
 * constructor took, so the fields and the type must stay paired.
 */
package unnamed

import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.zoho.apptics.feedback.data.IZAFeedbackAttachment
import com.zoho.apptics.feedback.ui.IZAFeedbackActivity
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiq.domain.visitorhistory.entities.Campaign

/**
 * The constructors of the merged listener ClickActionListener that no file of the start set calls
 * (1 feedback attachment, 2 message button); the campaign row's is ClickActionListener's.
 * type records which constructor ran. onClick casts object and value by it.
 */
class ClickActionListenerRest : View.OnClickListener {
    @JvmField val `object`: Any?
    @JvmField val position: Int
    @JvmField val type: Int
    @JvmField val value: Any?

    constructor(buttonId: Int, holder: MessageViewHolder?, `object2`: String) {
        this.`object` = holder
        // For type 2 the button id is stored in position, and onClick writes the preference as
        // true only for id 0 and as false for any other id.
        this.position = buttonId
        this.value = `object2`
        this.type = 2
    }

    constructor(`object`: IZAFeedbackActivity?, value: IZAFeedbackAttachment, position: Int) {
        this.`object` = `object`
        this.position = position
        this.value = value
        this.type = 1
    }

    override fun onClick(view: View?) {
        when (type) {
            // The position given to the feedback constructor is passed straight through, along
            // with the activity, the attachment and the clicked view.
            1 -> IZAFeedbackActivity.AttachmentViewHolder.onAttachmentClicked(
                `object` as IZAFeedbackActivity,
                value as IZAFeedbackAttachment,
                position,
                view
            )
            else -> {
                val holder = `object` as MessageViewHolder
                val text = value as String
                // The preference is written before the listener check, so it changes even when the
                // holder has no listener and nothing is sent.
                LiveChatPreferences.putBoolean(PreferenceKey.IsCampaignSuggestionsSubscribed, position == 0)
                val listener = holder.messageActionListener
                if (listener != null) {
                    val fragment = listener as ChatFragment
                    // When offline, the text is dropped and only a toast is shown. When online,
                    // the keyboard is hidden first if the edit text exists, and then the text goes
                    // out as a Text message.
                    if (NetworkState.isConnected()) {
                        val editText: EditText? = fragment.chatViewHolder.messageEditText
                        if (editText != null) {
                            LiveChatUtil.hideKeyboard(editText)
                        }
                        fragment.sendMessage(text, Message.Type.Text)
                    } else {
                        Toast.makeText(fragment.context, R.string.livechat_common_nointernet, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
