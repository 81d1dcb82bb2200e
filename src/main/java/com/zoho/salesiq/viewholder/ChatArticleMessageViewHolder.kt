/*
 * Renders an article message in the chat transcript. bind stores the message and then fills the
 * card, sender name, picture, time, status and reply preview through the base holder's helpers.
 * Those helpers read chatMessage, so bind must set it first. bindArticle takes the title, last
 * modifier and link from the message meta, and wires a tap on the card to open the campaign view.
 * setColors picks the outgoing or incoming palette from the message side.
 */
package com.zoho.salesiq.viewholder

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import com.zoho.salesiq.ChatTranscriptFragmentDirections
import com.zoho.salesiq.R
import com.zoho.salesiq.adapter.ChatAdapter
import com.zoho.salesiq.databinding.ChatMessageArticleViewholderBinding
import com.zoho.salesiq.domain.messages.entities.MessageSide
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.interfaces.ChatAdapterListener
import com.zoho.salesiq.util.ChatDetails
import com.zoho.salesiq.util.ImageUtil
import com.zoho.salesiq.util.SalesIQUtil

class ChatArticleMessageViewHolder(
    view: View,
    chatDetails: ChatDetails,
    chatAdapterListener: ChatAdapterListener,
    chatAdapter: ChatAdapter,
    scrollToPosition: ((position: Int, text: String) -> Unit)
) : ChatMessageBaseViewHolder(
    view, chatDetails, chatAdapterListener, chatAdapter, scrollToPosition
) {
    private val binding =
        ChatMessageArticleViewholderBinding.bind(view.findViewById(R.id.article_message_parent))


    fun bind(message: TranscriptMessage.Message) {
        // A color animation left from an earlier binding is cancelled and the parent background
        // reset, so a recycled holder does not carry it onto this message.
        colorAnimation?.cancel()
        messageParent.setBackgroundColor(Color.TRANSPARENT)
        chatMessage = message
        // If the message has no side, the holder keeps the colors it last had.
        chatMessage?.side?.let { setColors(it) }
        bindArticle()
        setDisplayName(chatMessage?.sender?.name, chatMessage?.side)
        showDisplayName(
            chatMessage?.canShowDisplayName
        )
        setChaMessageSide(chatMessage?.side)
        showProfilePicture(
            chatMessage?.canShowDp, chatMessage?.sender?.id, chatMessage?.sender?.name
        )
        setTime()
        setMessageStatus()
        setReplyMessage(message.replyTo, message.side)
    }

    private fun bindArticle() {
        // When meta is null nothing in the card is updated, so a recycled holder keeps the
        // previous article's title, author and click listener.
        chatMessage?.meta?.let { meta ->
            val url = meta.article ?: meta.id
            val artTitle = meta.title

            // A missing title is shown as empty text.
            binding.textMessage.text =
                artTitle ?: ""
            val pubInfo = meta.lastModifier
            val pubName = pubInfo?.name
            val pubId = pubInfo?.id

            binding.textArticleAuthorName.text = pubName
            // The author image is loaded only when there is an id, which is also stored as the
            // view's tag. Without one, the tag and image are cleared.
            if (pubId != null) {
                binding.imageArticleAuthor.tag = pubId
                // pubId is converted with toLong for the image key, so it must be numeric.
                val imgKey = SalesIQUtil.getImagekey(pubId.toLong())
                // The author picture is requested as an 18dp square converted to pixels.
                val size = SalesIQUtil.dpToPx(18.0)
                ImageUtil.loadOperatorBitmap(
                    pubId,
                    imgKey,
                    binding.imageArticleAuthor,
                    size,
                    size,
                    0,
                    0,
                    pubName,
                    null
                )
            } else {
                binding.imageArticleAuthor.tag = null
                binding.imageArticleAuthor.setImageDrawable(null)
            }

            // A tap sends type 1, the link as "id" and the title to the campaign view. It uses the
            // action's id with a hand-built bundle rather than the generated directions'
            // arguments, and any navigation error is swallowed.
            binding.viewArticleBackground.setOnClickListener {
                try {
                    val bundle = Bundle()
                    bundle.putInt("type", 1)
                    bundle.putString("id", url)
                    bundle.putString("title", artTitle)
                    val direction =
                        ChatTranscriptFragmentDirections.actionChatTranscriptFragmentToViewCampaignFragment()
                    Navigation.findNavController(binding.root).navigate(direction.actionId, bundle)
                } catch (ex: Throwable) {
                    // ignored
                }
            }
            (binding.viewArticleBackground.background as RippleDrawable).getDrawable(0)
                .apply {
                    (this as GradientDrawable).let {
                        // The ripple's first layer is cast to GradientDrawable. The eight values
                        // are x/y radius pairs for the top-left, top-right, bottom-right and
                        // bottom-left corners, so only the bottom corners are rounded by
                        // tenDpInPx. The whole ripple is then tinted with colorPrimaryDark using
                        // SRC_ATOP.
                        setCornerRadii(
                            floatArrayOf(
                                0f,
                                0f,
                                0f,
                                0f,
                                tenDpInPx,
                                tenDpInPx,
                                tenDpInPx,
                                tenDpInPx
                            )
                        )
                    }
                }.run {
                    (binding.viewArticleBackground.background as RippleDrawable).setColorFilter(
                        PorterDuffColorFilter(
                            SalesIQUtil.getColorAttribute(
                                binding.root.context, R.attr.colorPrimaryDark
                            ), PorterDuff.Mode.SRC_ATOP
                        )
                    )
                }
        }
    }

    private fun setColors(side: MessageSide) {
        binding.root.setInfoBackground(side)
        binding.textViewArticle.setTextColor(
            SalesIQUtil.getColorAttribute(
                binding.textViewArticle.context,
                R.attr.colorAccent
            )
        )
        // RIGHT messages use the outgoing_chat tint with fixed light text colors. Every other side
        // uses incoming_chat with the theme's text attributes.
        if (side == MessageSide.RIGHT) {
            binding.run {
                articleContainer.backgroundTintList = ColorStateList.valueOf(
                    SalesIQUtil.getColorAttribute(
                        articleContainer.context,
                        R.attr.outgoing_chat
                    )
                )
                textArticleAuthorName.setTextColor(
                    ContextCompat.getColor(
                        textArticleAuthorName.context,
                        R.color.primary_text_color_light
                    )
                )
                textTime.setTextColor(
                    ContextCompat.getColor(
                        textTime.context,
                        R.color.tertiary_text_color_light
                    )
                )
                textMessage.setTextColor(
                    ContextCompat.getColor(
                        textMessage.context,
                        R.color.primary_text_color_light
                    )
                )
            }

        } else {
            binding.run {
                articleContainer.backgroundTintList = ColorStateList.valueOf(
                    SalesIQUtil.getColorAttribute(
                        articleContainer.context,
                        R.attr.incoming_chat
                    )
                )
                textArticleAuthorName.setTextColor(
                    SalesIQUtil.getColorAttribute(
                        textArticleAuthorName.context,
                        R.attr.primary_text
                    )
                )
                textTime.setTextColor(
                    SalesIQUtil.getColorAttribute(
                        textTime.context,
                        R.attr.tertiary_text
                    )
                )
                textMessage.setTextColor(
                    SalesIQUtil.getColorAttribute(
                        textMessage.context,
                        R.attr.primary_text
                    )
                )
            }
        }
        // Clipping to the background outline keeps the card's children inside the background's
        // shape.
        binding.root.outlineProvider = ViewOutlineProvider.BACKGROUND
        binding.root.clipToOutline = true
    }


    private fun setMessageStatus() {
        setMsgStatus(chatMessage?.status)
        // timeView must be non-null with ConstraintLayout params, or this cast throws.
        val paramsTime = timeView?.layoutParams as ConstraintLayout.LayoutParams
        // The time gets a 12dp end margin on LEFT messages and 4dp on any other side.
        paramsTime.marginEnd =
            if (chatMessage?.side == MessageSide.LEFT) SalesIQUtil.dpToPx(12.0) else SalesIQUtil.dpToPx(
                4.0
            )

    }
}
