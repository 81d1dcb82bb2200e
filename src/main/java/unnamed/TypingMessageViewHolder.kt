package unnamed

import android.view.View
import com.zoho.salesiq.util.ChatDetails

/**
 * Holder of the transcript's typing row (chat_typing_text_viewholder in the message frame).
 * ChatMessageAdapter binds the typed text into [textMessage] with the edit-pencil span.
 */
class TypingMessageViewHolder(
    view: View,
    chatDetails: ChatDetails,
    listAdapter: ChatMessageAdapter,
    previewAdapter: ChatMessageAdapter,
    scrollToPosition: RedirectListener?
) : MessageViewHolder2(view, chatDetails, listAdapter, previewAdapter, scrollToPosition)
