/*
 * Shows a chat message carrying article data: bubble and text colours follow the message side and
 * theme, and the title, the last modifier's name and avatar, and an article click listener come
 * from meta. bindMessage stores the message in currentMessage first, and the meta and helper steps
 * read it from there. When side, meta or author id is null, those views keep what an earlier bind
 * set in them.
 */
package unnamed

import com.zoho.salesiq.util.ImageUtil

import com.zoho.salesiq.presentation.common.composables.SalesIQColors
import com.zoho.salesiq.util.ChatDetails
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.view.ViewOutlineProvider
import androidx.compose.ui.graphics.toArgb
import androidx.constraintlayout.widget.ConstraintLayout

import com.zoho.salesiq.R
import com.zoho.salesiq.databinding.ChatMessageArticleViewholderBinding
import com.zoho.salesiq.domain.messages.entities.MessageSide
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage

class ArticleMessageViewHolder(
    view: View,
    chatDetails: ChatDetails,
    chatMessageAdapter: ChatMessageAdapter,
    previewChatViewAdapter: ChatMessageAdapter,
    scrollToPosition: RedirectListener
) : MessageViewHolder2(view, chatDetails, chatMessageAdapter, previewChatViewAdapter, scrollToPosition) {

    /**
     * Binds to the article_message_parent child of view rather than to view itself, so the layout
     * must contain that id.
     */
    val binding: ChatMessageArticleViewholderBinding =
        ChatMessageArticleViewholderBinding.bind(view.findViewById(R.id.article_message_parent))

    fun bindMessage(
        message: TranscriptMessage.Message,
    ) {
        // Stops any running highlight and clears its background, so a highlight from an earlier
        // bind does not show on this message.
        highlightAnimator?.cancel()
        messageParent.setBackgroundColor(Color.TRANSPARENT)

        currentMessage = message

        message.side?.let {
            binding.root.setInfoBackground(it)
            // Dark theme with LEFT gives PrimaryTextDark; every other case, including RIGHT in
            // dark theme, gives BlackText, both at 64% alpha.
            val timeColor =
                (if (AppUtils.isDarkTheme() && it == MessageSide.LEFT) {
                    SalesIQColors.PrimaryTextDark
                } else {
                    SalesIQColors.BlackText
                }).copy(alpha = 0.64f).toArgb()

            binding.textViewArticle.setTextColor(
                AppUtils.resolveThemeColor(
                    binding.textViewArticle.context,
                    R.attr.colorAccent
                )
            )

            binding.textTime.setTextColor(
                timeColor
            )

            // Any side other than RIGHT, not only LEFT, takes the incoming-chat tint and the
            // primary_text attribute colours.
            if (it == MessageSide.RIGHT) {
                binding.articleContainer.backgroundTintList = ColorStateList.valueOf(
                    AppUtils.resolveThemeColor(binding.articleContainer.context, R.attr.outgoing_chat)
                )
                // Right-side text uses a fixed colour resource, so it does not change with the
                // primary_text theme attribute used on the other side.
                binding.textArticleAuthorName.setTextColor(binding.textArticleAuthorName.context.getColor(R.color.primary_text_color_light))
                binding.textMessage.setTextColor(binding.textMessage.context.getColor(R.color.primary_text_color_light))
            } else {
                binding.articleContainer.backgroundTintList = ColorStateList.valueOf(
                    AppUtils.resolveThemeColor(binding.articleContainer.context, R.attr.incoming_chat)
                )
                binding.textArticleAuthorName.setTextColor(
                    AppUtils.resolveThemeColor(
                        binding.textArticleAuthorName.context,
                        R.attr.primary_text
                    )
                )
                binding.textMessage.setTextColor(
                    AppUtils.resolveThemeColor(
                        binding.textMessage.context,
                        R.attr.primary_text
                    )
                )
            }

            // Taking the outline from the background and clipping to it keeps child views inside
            // the background's shape.
            binding.root.outlineProvider = ViewOutlineProvider.BACKGROUND
            binding.root.clipToOutline = true
        }

        // The article id prefers meta.article and falls back to meta.id; a null meta skips the
        // title, author and click setup entirely.
        currentMessage?.meta?.let { articleMessageMeta ->
            val articleId = articleMessageMeta.article ?: articleMessageMeta.id
            val title = articleMessageMeta.title
            val authorName = articleMessageMeta.lastModifier?.name
            val authorId = articleMessageMeta.lastModifier?.id

            binding.textMessage.text = title ?: ""

            binding.textArticleAuthorName.text = authorName

            // With no author id, the avatar is neither tagged nor reloaded.
            authorId?.let { authorId ->
                binding.imageArticleAuthor.tag = authorId
                val fKey = AppUtils.getImageFileKey(authorId.toLong())
                val size = AppUtils.dpToPixelsInt(18.0)
                ImageUtil.loadOperatorBitmap(
                    authorId,
                    fKey,
                    binding.imageArticleAuthor,
                    size,
                    size,
                    0,
                    0,
                    authorName,
                    null,
                    AppUtils.isBotSender(authorId),
                )
            }

            val listener = ActionClickListener4(articleId, 1, title, this)

            binding.viewArticleBackground.setOnClickListener(listener)
            // The casts need the background to be a RippleDrawable whose layer 0 is a
            // GradientDrawable; anything else throws ClassCastException.
            binding.viewArticleBackground.background.let { rippleDrawable ->
                val inset =
                    ((rippleDrawable as RippleDrawable).getDrawable(0) as GradientDrawable)
                // GradientDrawable radii come in x/y pairs for top-left, top-right, bottom-right
                // and bottom-left, so the top corners stay square and both bottom corners use
                // textScale.
                inset.cornerRadii = floatArrayOf(
                    0f,
                    0f,
                    0f,
                    0f,
                    textScale,
                    textScale,
                    textScale,
                    textScale,
                )

                // SRC_ATOP paints colorPrimaryDark over the drawable's opaque pixels and keeps its
                // alpha shape.
                rippleDrawable.setColorFilter(
                    PorterDuffColorFilter(
                        AppUtils.resolveThemeColor(
                            binding.root.context,
                            R.attr.colorPrimaryDark,
                        ),
                        PorterDuff.Mode.SRC_ATOP
                    )
                )
            }
        }

        setSenderName(currentMessage?.sender?.name, currentMessage?.side)
        setMessageTopMargin(currentMessage?.canShowDisplayName)
        setSide(currentMessage?.side)

        bindSenderAvatar(
            currentMessage?.canShowDp,
            currentMessage?.sender?.id,
            currentMessage?.sender?.name,
            currentMessage?.sender?.isBot ?: false,
            currentMessage?.sender?.type
        )
        updateTimeText()
        // After the status is applied, the time text's end margin is set to 12dp for LEFT and 4dp
        // for any other or null side; the cast requires its parent to be a ConstraintLayout.
        applyMessageStatus(currentMessage?.status)
        (timeText?.layoutParams as ConstraintLayout.LayoutParams).marginEnd =
            if (currentMessage?.side == MessageSide.LEFT) AppUtils.dpToPixelsInt(12.0) else AppUtils.dpToPixelsInt(
                4.0
            )

        bindReplyPreview(replyTo = message.replyTo, side = message.side)
    }
}
