/*
 * Acts on the typed chat text when a dialog button is pressed, choosing the action by the
 * actionType code fixed at construction.
 */
package unnamed

import android.content.DialogInterface
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.livechat.android.utils.LiveChatUtil

internal class ChatDialogClickListener(val fragment: ChatFragment, val enteredTextMessage: String, val actionType: Int): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Codes 0 and 2 clear the input and send the text through LiveChatUtil.getMaskedMessage;
        // codes 1 and 3 clear the input and send the text unchanged.
        when(actionType){
            0->{
                fragment.chatViewHolder.msgEditText.setText("")
                fragment.sendMessage(LiveChatUtil.getMaskedMessage(enteredTextMessage), null)
            }
            1->{
                fragment.chatViewHolder.msgEditText.setText("")
                fragment.sendMessage(enteredTextMessage, null)
            }
            2 ->{
                fragment.chatViewHolder.msgEditText.setText("")
                fragment.sendMessage(LiveChatUtil.getMaskedMessage(enteredTextMessage), null)
            }
            3->{
                fragment.chatViewHolder.msgEditText.setText("")
                fragment.sendMessage(enteredTextMessage, null)
            }
            4->{
                // Codes 4 and 5 drop the is_from_start_chat argument and put the text back into
                // the input, or update the input buttons when an overlay is shown. They differ
                // only in whether the dialog is dismissed before or after.
                fragment.arguments?.remove("is_from_start_chat")
                if(fragment.overlayView == null){
                    fragment.setTextAndMoveCursor(fragment.chatViewHolder.msgEditText, enteredTextMessage)
                }
                else{
                    fragment.updateInputButtons(false)
                }
                dialog?.dismiss()
            }
            5->{
                fragment.arguments?.remove("is_from_start_chat")
                dialog?.dismiss()
                if(fragment.overlayView == null){
                    fragment.setTextAndMoveCursor(fragment.chatViewHolder.msgEditText, enteredTextMessage)
                }
                else{
                    fragment.updateInputButtons(false)
                }
            }
            6->{
                // Code 6 removes the overlay and saves consent before deciding how to send.
                RangeUtil.removeView(fragment.overlayView)
                fragment.saveGdprConsent()
                // With ChatType.Chat enabled and not all form messages received for the chat's
                // department, the text goes out as a text message; otherwise it goes out as a
                // question.
                if(ChatRules.isEnabled(ChatType.Chat) && !fragment.chatViewModel.isAllFormMessagesReceived(fragment.chat?.deptid)){
                    fragment.sendTextMessage(enteredTextMessage)
                }
                else{
                    fragment.sendQuestion(enteredTextMessage)
                }
            }
            7->{
                // Code 7 starts a ChatSessionStarter for the chat's visitor id with the text.
                ChatSessionStarter(fragment.chat?.visitorid, enteredTextMessage, false).start()
            }
            else->{
                // Any other code removes the overlay, saves consent and sends the text as a text
                // message.
                RangeUtil.removeView(fragment.overlayView)
                fragment.saveGdprConsent()
                fragment.sendTextMessage(enteredTextMessage)
            }
        }
    }
}
