package com.zoho.livechat.android.modules.messages.ui

import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesBaseViewHolder
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesFeedbackViewHolder
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesImageViewHolder
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesInfoViewHolder
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesResourceSharingViewHolder
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesTextViewHolder
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesTypingViewHolder
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener

/**
 * The chat screen's rows: the chat's messages, oldest first, each in the holder of its type and
 * side (the visitor's own messages on the right). Written from its callers and the holders; only
 * the rows whose holders are in the build: texts and questions, info lines, the feedback card,
 * a bot's message while it is typing, images and videos, an article the operator shared; another
 * file the visitor or the operator sent shows as a text row with the file's name.
 */
internal class MessagesAdapter(
    var chat: SalesIQChat?,
    private val itemClickListener: MessagesItemClickListener?
) : RecyclerView.Adapter<MessagesBaseViewHolder>() {

    var messages: List<Message> = emptyList()
        private set

    /**
     * The stored messages (newest first, as the store lists them) shown oldest first; the last
     * one is marked so that its holder may show its actions.
     */
    fun setMessages(stored: List<Message>) {
        val ordered = stored.asReversed()
        messages = ordered.mapIndexed { index, message ->
            val shown = if (isAttachment(message) && message.content.isNullOrEmpty()) message.copy(content = message.attachment?.fileName) else message
            shown.copy(isFirstMessage = index == 0, isLastMessage = index == ordered.lastIndex)
        }
        notifyDataSetChanged()
    }

    fun getMessagePositionUID(uniqueId: String?): Int = messages.indexOfFirst { it.uniqueID == uniqueId }

    override fun getItemCount(): Int = messages.size

    override fun getItemViewType(position: Int): Int {
        val message = messages[position]
        if (message.isTyping == true) return TYPE_TYPING
        return when (message.messageType) {
            Message.Type.InfoMessage -> TYPE_INFO
            Message.Type.Feedback -> TYPE_FEEDBACK
            Message.Type.Article -> TYPE_RESOURCE
            Message.Type.Image, Message.Type.Video -> if (isVisitor(message)) TYPE_IMAGE_VISITOR else TYPE_IMAGE_OPERATOR
            else -> if (isVisitor(message)) TYPE_TEXT_VISITOR else TYPE_TEXT_OPERATOR
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessagesBaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_INFO -> MessagesInfoViewHolder(inflater.inflate(R.layout.siq_item_msg_info, parent, false))
            TYPE_FEEDBACK -> MessagesFeedbackViewHolder(inflater.inflate(R.layout.siq_item_msg_feedback, parent, false), true, itemClickListener)
            TYPE_TYPING -> MessagesTypingViewHolder(inflater.inflate(R.layout.siq_item_msg_typing, parent, false), true)
            TYPE_IMAGE_OPERATOR -> MessagesImageViewHolder(inflater.inflate(R.layout.siq_item_msg_img_operator, parent, false), true, itemClickListener)
            TYPE_IMAGE_VISITOR -> MessagesImageViewHolder(inflater.inflate(R.layout.siq_item_msg_img_visitor, parent, false), false, itemClickListener)
            TYPE_RESOURCE -> MessagesResourceSharingViewHolder(inflater.inflate(R.layout.siq_item_msg_resource, parent, false), true, null, itemClickListener)
            TYPE_TEXT_VISITOR -> MessagesTextViewHolder(inflater.inflate(R.layout.siq_item_msg_text_visitor, parent, false), false, itemClickListener)
            else -> MessagesTextViewHolder(inflater.inflate(R.layout.siq_item_msg_text_operator, parent, false), true, itemClickListener)
        }
    }

    override fun onBindViewHolder(holder: MessagesBaseViewHolder, position: Int) {
        holder.render(chat, messages[position])
    }

    override fun onViewRecycled(holder: MessagesBaseViewHolder) {
        if (holder is MessagesTypingViewHolder) holder.clearAnimation()
    }

    private fun isAttachment(message: Message) = message.messageType in listOf(Message.Type.File, Message.Type.Image, Message.Type.Audio, Message.Type.Video)

    /**
     * The visitor's own messages: sent from this device under the visitor's id, or with no sender.
     */
    private fun isVisitor(message: Message): Boolean =
        message.sender == null || message.sender == visitorSender

    var visitorSender: String? = null

    companion object {
        private const val TYPE_TEXT_OPERATOR = 1
        private const val TYPE_TEXT_VISITOR = 2
        private const val TYPE_INFO = 3
        private const val TYPE_FEEDBACK = 4
        private const val TYPE_TYPING = 5
        private const val TYPE_IMAGE_OPERATOR = 6
        private const val TYPE_IMAGE_VISITOR = 7
        private const val TYPE_RESOURCE = 8

        /**
         * A message's text as the chat shows it: smiley codes as the app's smiley pictures (the
         * tree's parser of this job, sized by the text view), web addresses as links.
         */
        @JvmStatic
        fun setFormattedTextToTextView(textView: TextView, text: String?, isLeft: Boolean) {
            textView.text = com.zoho.salesiq.smilies.SmileyParser.addSmileySpans(textView, text ?: "") ?: (text ?: "")
            Linkify.addLinks(textView, Linkify.WEB_URLS)
        }
    }
}
