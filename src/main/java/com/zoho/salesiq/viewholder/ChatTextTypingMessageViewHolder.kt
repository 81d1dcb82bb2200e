/*
 * Binds a message drawn as text followed by four dots, with the final dot replaced by a 16dp
 * image. A transparent bitmap and an edit icon drawn onto a bitmap are both attached as spans over
 * that same last character. The built text is set with email and phone links. The base helpers
 * then apply name, profile picture, time, status and bubble colour for the message's side.
 */
package com.zoho.salesiq.viewholder

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.text.util.Linkify
import android.view.View

import androidx.core.content.res.ResourcesCompat

import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.adapter.ChatAdapter
import com.zoho.salesiq.domain.messages.entities.MessageSide
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.interfaces.ChatAdapterListener
import com.zoho.salesiq.util.ChatDetails
import com.zoho.salesiq.util.SalesIQUtil

class ChatTextTypingMessageViewHolder(
    view: View,
    chatDetails: ChatDetails,
    chatAdapterListener: ChatAdapterListener,
    chatAdapter: ChatAdapter
) : ChatMessageBaseViewHolder(view, chatDetails, chatAdapterListener, chatAdapter) {

    fun bind(message: TranscriptMessage.Message) {
        // Force stop ANY running colorAnimation
        colorAnimation?.cancel()
        messageParent.setBackgroundColor(Color.TRANSPARENT)

        var txt = SalesIQUtil.unescapeHtml(message.text)
        // Appending the dots guarantees a last character for the image spans, whatever the message
        // text is.
        var sb = SpannableStringBuilder(txt).append("....")

        // A freshly created ARGB_8888 bitmap has all pixels zero, so this image is fully
        // transparent. For example, it is 16dp square in pixels.
        val bitmap = Bitmap.createBitmap(
            SalesIQUtil.dpToPx(16.0),
            SalesIQUtil.dpToPx(16.0),
            Bitmap.Config.ARGB_8888
        )
        val newBit =
            Bitmap.createScaledBitmap(
                bitmap, SalesIQUtil.dpToPx(
                    16.0
                ), SalesIQUtil.dpToPx(16.0), false
            )
        // Covers only the final dot; SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing if text
        // is inserted at either edge.
        sb.setSpan(
            ImageSpan(itemView.context, newBit, ImageSpan.ALIGN_BASELINE),
            sb.length - 1,
            sb.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )


        var editicon = ResourcesCompat.getDrawable(
            SalesIQApplication.getAppContext().resources,
            R.drawable.ic_outline_edit_24px, null
        )

        // Tints the icon white in dark theme and with a fixed colour otherwise, so it contrasts
        // with the bubble.
        if (SalesIQUtil.isdarktheme()) editicon?.setColorFilter(
            Color.WHITE,
            PorterDuff.Mode.SRC_ATOP
        ) else editicon?.setColorFilter(Color.parseColor("#333333"), PorterDuff.Mode.SRC_ATOP)

        val anotherbitmap = Bitmap.createBitmap(
            SalesIQUtil.dpToPx(16.0),
            SalesIQUtil.dpToPx(16.0),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(anotherbitmap)
        // A drawable draws within its bounds, so bounds must be set before draw; without them the
        // canvas would receive nothing.
        editicon?.setBounds(
            0,
            0,
            SalesIQUtil.dpToPx(16.0),
            SalesIQUtil.dpToPx(16.0)
        )
        editicon?.draw(canvas)

        val editbitmap = Bitmap.createScaledBitmap(
            anotherbitmap, SalesIQUtil.dpToPx(
                16.0
            ), SalesIQUtil.dpToPx(16.0), false
        )
        // This second span covers the same final character as the transparent one.
        sb.setSpan(
            ImageSpan(itemView.context, editbitmap, ImageSpan.ALIGN_BASELINE),
            sb.length - 1,
            sb.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        if (sb.trim().length > 0) setSpannableMessage(sb) else message.textToDisplay?.let { setMessage(it) }

        showDisplayName(message.canShowDisplayName)
        setChatSide(message.side)
        setDisplayName(message.sender?.name, message.side)
        showBaseProfilePicture(
            message.canShowDp, message.sender?.id, message.sender?.name
        )
        setTime()
        setBaseMessageStatus(message.status)
        setChatBubbleBackgroundColor(message.side)
    }

    /**
     * Linkify turns only email addresses and phone numbers into links; web addresses stay plain
     * text.
     */
    fun setMessage(message: String) {
        this.textMessage.text = message
        Linkify.addLinks(this.textMessage, Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
    }

    private fun setSpannableMessage(sbMessage: SpannableStringBuilder) {
        this.textMessage.text = sbMessage
        Linkify.addLinks(this.textMessage, Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
    }

    private fun showBaseProfilePicture(isShow: Boolean?, sender: String?, displayName: String?) {
        showProfilePicture(isShow, sender, displayName)
    }

    private fun setBaseMessageStatus(msgStatus: Int?) {
        setMsgStatus(msgStatus)
    }

    private fun setChatSide(side: MessageSide?) {
        setChaMessageSide(side)
    }
}
