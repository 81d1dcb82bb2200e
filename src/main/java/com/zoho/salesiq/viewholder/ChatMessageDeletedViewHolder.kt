/*
 * Shows a placeholder bubble that stands in for one or more deleted chat messages. bind first
 * clears animation and highlight left over from a previous binding, stores the message in the
 * inherited chatMessage field, and then runs the base-class helpers for display name, side,
 * avatar, time, colours and status. After that it recolours the bubble and icon for the sender
 * side and sets the deleted-count text. A tap on the bubble reports the row's adapter position to
 * the listener.
 */
package com.zoho.salesiq.viewholder

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.zoho.salesiq.R
import com.zoho.salesiq.adapter.ChatAdapter
import com.zoho.salesiq.customview.CustomChatBubble
import com.zoho.salesiq.customview.FontTextView
import com.zoho.salesiq.domain.messages.entities.MessageSide
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.interfaces.ChatAdapterListener
import com.zoho.salesiq.util.ChatDetails
import com.zoho.salesiq.util.SalesIQUtil

internal class ChatMessageDeletedViewHolder(
    view: View,
    chatDetails: ChatDetails,
    chatAdapterListener: ChatAdapterListener,
    chatAdapter: ChatAdapter
) : ChatMessageBaseViewHolder(view, chatDetails, chatAdapterListener, chatAdapter) {

    private val deleteMessageParent : CustomChatBubble
    private val textDeleted: FontTextView
    private val imageBlock: ImageView

    init {
        textDeleted = view.findViewById(R.id.text_deleted)
        deleteMessageParent = view.findViewById(R.id.text_message_parent)
        imageBlock = view.findViewById(R.id.image_block)
    }

    fun bind(message: TranscriptMessage.Message) {

        // View holders are recycled, so a running highlight animation and its tinted background (0
        // means transparent) must be cleared before new data is shown.
        colorAnimation?.cancel()
        messageParent.setBackgroundColor(0)
        // Every later step reads chatMessage!!, so the field must be assigned before any of them
        // run.
        chatMessage = message
        showDisplayName(chatMessage!!.canShowDisplayName)
        setChatSide(chatMessage!!.side)
        setDisplayName(chatMessage!!.sender?.name, message.side)
        showBaseProfilePicture(chatMessage!!.canShowDp, chatMessage!!.sender?.id, chatMessage!!.sender?.name)
        setTime()
        setColors()
        setBaseMsgStatus(chatMessage!!.status)
        setChatBubbleBackgroundColor(chatMessage!!.side)

        // A count of 1 uses the singular resource text. A count above 1 fills the number into the
        // plural text with String.format. For null, zero or negative counts neither branch runs,
        // and textDeleted keeps whatever text it already had.
        if(chatMessage!!.deletedCount != null && chatMessage!!.deletedCount == 1){
            textDeleted.text = textDeleted.context.getString(R.string.chat_message_deleted) + " "
        }
        else if(chatMessage!!.deletedCount != null && chatMessage!!.deletedCount!! > 1){
            var  message = textDeleted.context.getString(R.string.chat_messages_deleted) + " "
            message = String.format(message, chatMessage!!.deletedCount)
            textDeleted.text = message
        }

        setBubbleOnClickListener()

    }

    private fun showBaseProfilePicture(canShowDp:Boolean?, audienceID:String?, baseName:String?) {
        showProfilePicture(canShowDp, audienceID, baseName)
    }

    /**
     * After the base status is set, the status icon is tinted with SRC_ATOP. This replaces its
     * colour while keeping its shape's alpha.
     */
    private fun setBaseMsgStatus(msgStatus:Int?) {
        setMsgStatus(msgStatus, false)
        chatImageMessageStatusIndication?.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(itemView.context, R.color.tertiary_text_color_light), PorterDuff.Mode.SRC_ATOP))
    }

    private fun setChatSide(side: MessageSide, senderName:String? = null) {
        setChaMessageSide(side)
    }

    /**
     * Left bubbles take colours from theme attributes, while right bubbles use fixed light colour
     * resources. Any other side only gets the info background and keeps the current icon and text
     * colours.
     */
    override fun setChatBubbleBackgroundColor(side: MessageSide) {
        textMessageParent?.setInfoBackground(side)
        if (side == MessageSide.LEFT) {
            this.imageBlock.setColorFilter(
                    SalesIQUtil.getColorAttribute(this.textDeleted.context, R.attr.tertiary_text)
            )
            this.textDeleted.setTextColor(SalesIQUtil.getColorAttribute(this.textDeleted.context, R.attr.secondary_text))
        }
        else if(side == MessageSide.RIGHT){
            this.textDeleted.setTextColor(ContextCompat.getColor(this.textDeleted.context, R.color.secondary_text_color_light))
            this.imageBlock.setColorFilter(
                    ContextCompat.getColor(this.imageBlock.context, R.color.tertiary_text_color_light)
            )
        }
    }

    private fun setBubbleOnClickListener(){
        // bindingAdapterPosition is read when the click happens, not when the row is bound. If the
        // item has been removed by then, it is RecyclerView.NO_POSITION.
        deleteMessageParent.setOnClickListener {
            chatAdapterListener.onDeletedClick(bindingAdapterPosition)
        }
    }

}
