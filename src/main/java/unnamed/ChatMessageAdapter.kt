/*
 * Turns a list of transcript entries into chat rows: getItemViewType picks a type for each entry,
 * onCreateViewHolder builds the matching holder, and the two onBindViewHolder overloads fill it
 * either fully or from a single payload. Message rows get a type built from their side and kind.
 * onCreateViewHolder splits that type back to set the bubble gravity and inflate the kind's bubble
 * into a shared base row. The adapter also holds audio state that the rows share: the tracked
 * audio holder, the media player, and a handler loop that moves that holder's seek bar every 100
 * ms. Stable ids are switched on in init, and the row at position 0 gets the configurable bottom
 * padding.
 */
package unnamed

import com.zoho.salesiq.util.ImageUtil

import com.zoho.salesiq.util.MarkDownUtil
import com.zoho.salesiq.util.AttachmentDownloadUtil

import androidx.core.graphics.ColorUtils
import androidx.core.content.res.ResourcesCompat
import androidx.core.content.ContextCompat
import com.zoho.salesiq.util.ChatDetails
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.text.util.Linkify
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import com.zoho.salesiq.domain.tags.entitites.DomainTagEntity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zoho.salesiq.ChatTranscriptFragment
import com.zoho.salesiq.R
import com.zoho.salesiq.util.SalesIQUtil
import com.zoho.salesiq.smilies.SmileyParser
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.customview.CustomChatBubble
import com.zoho.salesiq.customview.CustomImageChatBubble
import com.zoho.salesiq.customview.FlexBoxLayout
import com.zoho.salesiq.customview.FontTextView
import com.zoho.salesiq.databinding.ChatInfoViewholderBinding
import com.zoho.salesiq.domain.messages.entities.InfoMessageSpan
import com.zoho.salesiq.domain.messages.entities.MarkDown
import com.zoho.salesiq.domain.messages.entities.MessageCategory
import com.zoho.salesiq.domain.messages.entities.MessageInfoMode
import com.zoho.salesiq.domain.messages.entities.MessageSide
import com.zoho.salesiq.domain.messages.entities.MessageType
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.presentation.conversations.customviews.BlurView
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.zoho.salesiq.presentation.common.composables.SalesIQColors
import androidx.compose.ui.graphics.toArgb
import com.zoho.salesiq.util.AppearancesUtil
import com.zoho.salesiq.viewholder.UnhandledMessageViewHoder

/**
 * The fragment is passed as both the item-click and the long-click listener. Each holder also
 * receives this adapter twice when it is created. The redirect listener goes to the text, image,
 * file, audio, bot-article and article holders. messageRedirectListener goes only to the link span
 * built for in-app message URLs. Rows come from ListAdapter, so they are compared with
 * DIFF_CALLBACK and always read through currentList.
 */
class ChatMessageAdapter(
    val itemClickListener: ChatTranscriptFragment,
    chatDetails: ChatDetails,
    val longClickListener: ChatTranscriptFragment,
    private val redirectListener: RedirectListener,
    private val loadMoreListener: MultiLambdaInvoker,
    private val summaryActionListener: SummaryActionListener?,
    private val bubbleClickListener: TranscriptCallback,
    private val imageClickListener: TranscriptCallback,
    private val summaryClickListener: UploadJobsProvider,
    private val audioClickListener: TranscriptCallback,
    private val messageRedirectListener: (Long, String) -> Unit
) : ListAdapter<TranscriptMessage, RecyclerView.ViewHolder>(DIFF_CALLBACK), Handler.Callback {

    /**
     * The audio row whose seek bar handleMessage moves. Only this holder has its pending progress
     * ticks removed when stopAudioHolder resets it.
     */
    var audioHolder: TranscriptAudioMessageViewHolder? = null
    /**
     * handleMessage copies this player's current position into the tracked seek bar.
     * releaseMediaPlayer releases it and sets it to null, and the progress loop then stops at its
     * next tick.
     */
    var mediaPlayer: MediaPlayer? = null

    /**
     * Starts as an empty ChatDetails. The init block replaces it with the constructor argument,
     * because this initializer runs first. Holders built in onCreateViewHolder receive the
     * replaced instance.
     */
    private var chatDetails: ChatDetails = ChatDetails()
    /**
     * -1 means no playback state; releaseMediaPlayer sets it back to -1.
     */
    var playingStatus: Int? = -1
    private val items = ArrayList<Any>()
    val handler = Handler(this)
    /**
     * Carries the repeating PROGRESS_MESSAGE_WHAT tick. Both handlers use this adapter as their
     * callback, so the what code decides the work, not the handler that sent it.
     */
    val progressHandler = Handler(this)
    /**
     * Adapter position of the row whose recording is loading or playing, or -1 for none. The
     * info-row bind compares it with the holder's bindingAdapterPosition to choose between the
     * progress bar and the play button.
     */
    var playingPosition: Int = -1
    /** Ids of messages whose download the user cancelled, so they are not downloaded again by themselves. */
    val autoDownloadExcludedList: ArrayList<Long> = ArrayList()
    /** When the seek bar of the playing row was last pressed, and the player's position then (whole seconds, in ms). */
    var sentFromStartTime: Long = 0L
    var lastSentProgress: Int = 0
    /**
     * Read only when the tags row is bound. Assigning a new list does not redraw a tags row that
     * is already on screen; the row needs to be rebound.
     */
    var tags: List<DomainTagEntity> = emptyList()
    /**
     * Bottom padding in pixels for the row at position 0. Set through setBottomPadding; applied on
     * every full bind and on the UpdateMessagePadding payload.
     */
    private var bottomPadding: Int = 0

    /**
     * The stable id of a row (setHasStableIds): a message by its id, any other row by its value, as the diff
     * callback matches them; the list's one null entry (more pages to load) by a fixed id.
     */
    override fun getItemId(position: Int): Long {
        // Example: a Message with id 42 gets 42 and a Date row gets its hashCode widened to Long.
        // A null entry gets Long.MIN_VALUE, which a widened Int hashCode can never equal.
        val item: TranscriptMessage? = getItem(position)
        return if (item is TranscriptMessage.Message) item.id.toLong() else item?.hashCode()?.toLong() ?: Long.MIN_VALUE
    }

    /**
     * Returns -1 when the current list has no tags row, because indexOfFirst gives -1 when nothing
     * matches.
     */
    fun findConversationTagsIndex(): Int {
        return currentList.indexOfFirst { it is TranscriptMessage.ConversationTags }
    }
    /**
     * Nothing happens for positions outside the list, such as -1, or for rows that are not
     * Messages. Only text, image/video, audio, deleted-text, article, file and info messages reach
     * the fragment's long-click handler, together with the view and the touch offset.
     */
    fun dispatchLongClick(position: Int, itemView: View, touchOffset: Pair<Float, Float>) {
        if(position in 0 until currentList.size) {
            val chatMessage = currentList[position] as? TranscriptMessage.Message
            if(chatMessage != null && (chatMessage.category == MessageCategory.Text ||
                        chatMessage.category == MessageCategory.ImageVideo ||
                        chatMessage.category == MessageCategory.Audio ||
                        chatMessage.category == MessageCategory.DeletedText ||
                        chatMessage.category == MessageCategory.Article ||
                        chatMessage.category == MessageCategory.File ||
                        chatMessage.category == MessageCategory.Info)) {
                longClickListener.onMessageLongClick(chatMessage, itemView, touchOffset)
            }
        }
    }
    /**
     * The dp value is converted to whole pixels once, so each bind uses a ready pixel count. Rows
     * already on screen keep their old padding until they are rebound, for example with an
     * UpdateMessagePadding payload.
     */
    fun setBottomPadding(bottomPadding: Double) {
        this.bottomPadding = AppUtils.dpToPixelsInt(bottomPadding)
    }

    /**
     * Counts currentList, which every bind and view-type lookup indexes, so the count and the
     * lookups agree.
     */
    override fun getItemCount(): Int {
        return currentList.size
    }
    /**
     * Called before the seek bar of a row that is not the tracked audio holder takes a touch: the
     * tracked holder is stopped and the playing position cleared, so the click that follows
     * starts this row's file.
     */
    fun simulateChatPosition() {
        audioHolder?.let { stopAudioHolder(it) }
        playingPosition = -1
    }

    /**
     * Resets a row's player UI: the seek bar is disabled and set to 0, and the control button
     * shows the play icon tinted with the theme's pure_white color. Pending ticks are removed only
     * when this row is the tracked audioHolder, because the loop moves only that holder's bar.
     * Stopping any other row leaves the loop running.
     */
    fun stopAudioHolder(chatAudioMessageViewHolder: TranscriptAudioMessageViewHolder) {
        val seekBar: SeekBar = chatAudioMessageViewHolder.seekBar
        if (chatAudioMessageViewHolder == audioHolder) {
            progressHandler.removeMessages(PROGRESS_MESSAGE_WHAT)
        }
        seekBar.isEnabled = false
        seekBar.progress = 0
        SalesIQApplication.getAppContext()
        chatAudioMessageViewHolder.controlButton.setImageDrawable(
            AppUtils.tintDrawable(R.drawable.ic_play_chat_window,
                AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(), R.attr.pure_white))
        )
    }
    /**
     * The entry's class is tested in order. Date, visitor header, tags, load-more and summary rows
     * get fixed types, and Message rows are split further below. Anything else, including a null
     * entry, is shown as the loader row.
     */
    override fun getItemViewType(position: Int): Int {
        if (currentList[position] is TranscriptMessage.Date) {
            return MSG_DATE_VIEW
        } else if (currentList[position] is TranscriptMessage.VisitorInfoHeader) {
            return VISITOR_INFO
        } else if (currentList[position] is TranscriptMessage.ConversationTags) {
            return TYPE_CONVERSATION_TAGS
        } else if (currentList[position] is TranscriptMessage.LoadMore) {
            return LOAD_MORE
        }else if (currentList[position] is TranscriptMessage.ShowSummary) {
            return MessageType.ShowSummary.value
        }else if (currentList[position] is TranscriptMessage.Message) {
            val message = currentList[position] as TranscriptMessage.Message
            // Info messages take MSG_INFO before their side is checked, so an info message uses
            // the info layout on either side.
            if (message.category == MessageCategory.Info) {
                return MSG_INFO
            } else if (message.side == MessageSide.LEFT || message.side == MessageSide.RIGHT) {
                // view type = side * 20 + message kind
                val base = if (message.side == MessageSide.LEFT)
                    CHAT_VIEW_MODE_LEFT
                else
                    CHAT_VIEW_MODE_RIGHT

                // Example: a left text message whose displayed text is exactly three dashes gives
                // 1 * 20 + 6 = 26, a line-break row. A right audio message gives 2 * 20 + 5 = 45,
                // which onCreateViewHolder reads back as side 45 / 20 = 2 and kind 45 % 20 = 5.
                if(message.textToDisplay == "---" && message.category == MessageCategory.Text){
                    return base * 20 + MSG_TEXT_LINEBREAK
                }else if(message.textToDisplay == "***" && message.meta?.mask == true && message.meta.restrict == true){
                    return base * 20 + MSG_TEXT_LINEBREAK
                }
                else if (message.category == MessageCategory.Text) {
                    return base * 20 + MSG_TEXT
                } else if (message.category == MessageCategory.Typing) {
                    return base * 20 + MSG_TYPING
                } else if (message.category == MessageCategory.ImageVideo) {
                    return base * 20 + MSG_IMAGE_VIDEO
                } else if (message.category == MessageCategory.File) {
                    return base * 20 + MSG_FILE
                } else if (message.category == MessageCategory.Audio) {
                    return base * 20 + MSG_AUDIO
                } else if (message.category == MessageCategory.BotArticles) {
                    return base * 20 + MSG_BOT_ARTICLES
                } else if (message.category == MessageCategory.Article) {
                    return base * 20 + MSG_ARTICLE
                } else if (message.category == MessageCategory.DeletedText) {
                    return base * 20 + MSG_DELETED_TEXT
                }
                // A left or right message of any other category gets 0. onCreateViewHolder splits
                // 0 into side 0 and kind 0, and neither matches a branch there. The row then gets
                // the empty-view holder and no gravity, unless 0 equals one of the fixed types
                // checked first.
                return 0
            } else if (message.category == MessageCategory.Date) {
                return MSG_DATE_VIEW
            } else if (message.category == MessageCategory.LoaderProgress) {
                return MSG_LOADER
            } else if (message.category == MessageCategory.EndTimer) {
                return MSG_END_TIMER
            }else if(message.category == MessageCategory.EmptyView){
                return MSG_EMPTY
            }

            return MSG_INFO
        } else {
            return MSG_LOADER
        }
    }

    /**
     * One tick of the seek-bar loop. When a holder is tracked and a player exists, the player's
     * position in milliseconds becomes the seek bar's progress, and the next tick is posted 100 ms
     * later, about ten updates a second. If either is null, no tick is posted and the loop ends.
     * Any other what code returns false, so the Handler's own handling runs.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == PROGRESS_MESSAGE_WHAT && audioHolder != null && mediaPlayer != null) {
            val currentPosition = mediaPlayer!!.currentPosition
            audioHolder!!.seekBar.progress = currentPosition
            progressHandler.sendEmptyMessageDelayed(PROGRESS_MESSAGE_WHAT, 100)
            return true
        }
        return false
    }


    /**
     * Full bind. Message rows are dispatched by holder class; other entries need both the matching
     * entry class and holder class. Every row then gets its bottom padding set, because holders
     * are recycled and a row that once sat at position 0 would otherwise keep the extra padding.
     */
    @SuppressLint("ResourceType")
    override fun onBindViewHolder(mViewHolder: RecyclerView.ViewHolder, position: Int) {
        if (currentList[position] is TranscriptMessage.Message) {
            val message = currentList[position] as TranscriptMessage.Message
            if (mViewHolder is ImageMarkdownViewHolder) {
                    val holder = mViewHolder
                    val rListener = messageRedirectListener
                    val existingAnimator = holder.highlightAnimator
                    // A highlight animation left over from an earlier use of this recycled holder
                    // is cancelled and the background cleared, so it cannot keep tinting a
                    // different message.
                    existingAnimator?.cancel()
                    holder.messageParent.setBackgroundColor(Color.TRANSPARENT)

                    holder.currentMessage = message

                    // If textToDisplay is null or only whitespace, all span work is skipped and
                    // the raw text is shown with smileys and links only.
                    if (message.textToDisplay != null &&
                        message.textToDisplay.trim().isNotEmpty()) {

                        val msg = message.textToDisplay
                        val spannable = SpannableStringBuilder(msg)

                        var isHandled = false
                        var liveStateSpan: LinkClickSpan? = null

                        // Link handling runs only when the markdown list names a regex link or a
                        // regex URI, and it looks only at the first http or https URL in the text.
                        if (message.markDown.contains(MarkDown.RegexLink)
                            || message.markDown.contains(MarkDown.RegexUri)) {
                            try {
                                // The pattern needs a word boundary at each end, so trailing
                                // punctuation such as a final period is left out of the match.
                                val urlPattern = Regex("\\bhttps?://\\S+\\b")
                                val matchResult = urlPattern.find(msg!!)
                                val startIndex = matchResult?.range?.first
                                val endIndex = matchResult?.range?.last
                                val markDown = matchResult?.value
                                val uri = Uri.parse(markDown)
                                val pathSegments = uri.pathSegments

                                // Accepts a URL whose path has exactly five segments and contains
                                // both allchats and messages somewhere. Example: the path
                                // /abc/allchats/987/messages/Foo splits into [abc, allchats, 987,
                                // messages, Foo], giving ouId abc, messageId 987 and
                                // objectClassName Foo. A non-numeric third segment gives a null
                                // messageId.
                                if (pathSegments.size == 5 &&
                                    pathSegments.contains("allchats") &&
                                    pathSegments.contains("messages") &&
                                    startIndex != null && endIndex != null) {

                                    val ouId = pathSegments[0]
                                    val messageId = pathSegments[2].toLongOrNull()
                                    val objectClassName = pathSegments[4]

                                    val clickSpan = LinkClickSpan(ouId, messageId, objectClassName,rListener,holder)
                                    liveStateSpan = clickSpan
                                    // Regex ranges include their last index, so end + 1 is needed
                                    // for the span's exclusive end. Example: a match over 10..30
                                    // is spanned with setSpan(10, 31).
                                    spannable.setSpan(clickSpan, startIndex, endIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                                    // The link counts as handled here only when the URI regex is
                                    // present without the link regex. If the link regex is also
                                    // present, the markdown pass below still runs on the same
                                    // spannable and receives this span as liveStateSpan.
                                    isHandled = !message.markDown.contains(MarkDown.RegexLink)
                                }

                                // Text and link color are set even when the URL does not match the
                                // in-app form. When the markdown path runs below, it replaces this
                                // text but keeps the color.
                                holder.textMessage.text = spannable
                                holder.textMessage
                                    .setTextColor(AppUtils.resolveThemeColor(holder.textMessage.context, R.attr.link_text))
                            } catch (e: Throwable) {
                                // Any failure in this block sends the message down the ordinary
                                // markdown path.
                                isHandled = false
                            }
                        }

                        if (!isHandled) {
                            // An empty markdown list skips applyMarkDown and goes straight to
                            // smileys and Linkify.
                            val convertToMarkDown = message.markDown.isNotEmpty()

                            if (convertToMarkDown) {
                                try {
                                    val viewContext = holder.itemView.context
                                    // Links get a fixed light text color in right-side bubbles and
                                    // the theme's primary text color in left-side ones.
                                    val linkColor = if (message.side == MessageSide.RIGHT) {
                                        holder.itemView.context.getColor(R.color.primary_text_color_light)
                                    } else {
                                        AppUtils.resolveThemeColor(holder.itemView.context, R.attr.primary_text)
                                    }

                                    // Markdown styles the spannable in place and receives the
                                    // in-app click span, if one was made. A failure is swallowed,
                                    // so the message still shows with smileys and links.
                                    MarkDownUtil.applyMarkDown(viewContext,
                                        spannable,
                                        linkColor,
                                        2,
                                        message.markDown,
                                        liveStateSpan)

                                } catch (e: Throwable) {
                                }
                            }

                            // Smileys are added to the styled spannable, and Linkify runs last on
                            // whatever text the view now holds, for web, email and phone links.
                            holder.textMessage.text = SmileyParser.addSmileySpans(holder.textMessage, spannable)
                            Linkify.addLinks(holder.textMessage, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
                        }

                        if (message.time != null) {
                            // Image spans are bound against the spannable built above and need the
                            // message time. Without a time, none are bound.
                            holder.bindImageSpans(spannable, message.time)
                        }
                    } else if (message.text != null) {
                        // The fallback text gets smileys and the same three link kinds, but no
                        // markdown and no in-app link span.
                        val text = message.text
                        holder.textMessage.text = SmileyParser.addSmileySpans(holder.textMessage, text)
                        Linkify.addLinks(holder.textMessage, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
                    }

                    val messageHolder : View? = holder.messageHolder
                    val botMessageBlurView: BlurView = holder.blurTextMask
                    val botMessageBlurImageView: ImageView = holder.imageAction
                    val botMessageBlurText: TextView = holder.textAction
                    val botMessageBlurLinkText: FontTextView = holder.buttonAction
                    // Reset on every bind, because a recycled holder may still show the link or
                    // no-reply view from an earlier message. The cases below turn back on only
                    // what they need.
                    botMessageBlurLinkText.visibility = View.GONE
                    val botMessageNoText: View = holder.noReplyView
                    botMessageNoText.visibility = View.GONE
                    val flexBoxLayout: FlexBoxLayout? = holder.flexLayout
                    // Shown by default; only message action 2 hides it.
                    flexBoxLayout?.visibility = View.VISIBLE

                    flexBoxLayout?.updateAlwaysPlaceTimeBelow(message.templateData != null, message.side)

                if (message.meta != null) {

                        // The blur view gets a 10dp rounded, transparent background and is clipped
                        // to it, so the blur keeps rounded corners. This styling is applied
                        // whether or not the blur is shown.
                        botMessageBlurView.blurRadius = 10f
                        val radius = AppUtils.dpToPixelsInt(10.0).toFloat()
                        val shape = GradientDrawable()
                        shape.cornerRadius = radius
                        shape.setColor(Color.TRANSPARENT)
                        shape.setDither(true)
                        shape.shape = GradientDrawable.RECTANGLE
                        botMessageBlurView.background = shape
                        botMessageBlurView.outlineProvider = ViewOutlineProvider.BACKGROUND
                        botMessageBlurView.clipToOutline = true

                        // The message action picks the warning state. 0 shows the abusive-content
                        // warning above the visible text, with no blur. 1 blurs the message holder
                        // and offers a show link. 2 shows the restrict notice and hides the flex
                        // layout. Any other value, or null, hides all warning views.
                        when (message.meta.messageAction?.value) {
                            0 -> {
                                botMessageBlurView.visibility = View.GONE
                                botMessageBlurLinkText.visibility = View.GONE
                                botMessageNoText.visibility = View.GONE
                                botMessageBlurImageView.visibility = View.VISIBLE
                                (botMessageBlurText.layoutParams as ViewGroup.MarginLayoutParams).let {
                                    it.marginEnd = AppUtils.dpToPixelsInt(12.0)
                                    botMessageBlurText.layoutParams = it
                                }
                                botMessageBlurText.visibility = View.VISIBLE
                                botMessageBlurText.setText(R.string.chat_messageaction_abusivecontent_warning)
                                (botMessageBlurImageView.layoutParams as ViewGroup.MarginLayoutParams).let {
                                    it.topMargin = AppUtils.dpToPixelsInt(4.0)
                                    botMessageBlurImageView.layoutParams = it
                                }
                                holder.textMessage.visibility = View.VISIBLE
                            }
                            1 -> {
                                botMessageBlurView.visibility = View.VISIBLE
                                botMessageBlurLinkText.visibility = View.VISIBLE
                                botMessageNoText.visibility = View.GONE
                                botMessageBlurImageView.visibility = View.VISIBLE
                                botMessageBlurText.visibility = View.VISIBLE
                                botMessageBlurText.setText(R.string.chat_messageaction_abusivecontent_warning)
                                botMessageBlurLinkText.setText(R.string.chat_messageaction_show)

                                // The blur is drawn from messageHolder at one third of its size.
                                // Tapping the show link goes to a ClickRouter with code 6 for this
                                // holder and message.
                                botMessageBlurView.viewToBlur = messageHolder
                                botMessageBlurView.downScaleFactor = 3f
                                botMessageBlurView.blurEnabled = true
                                (botMessageBlurImageView.layoutParams as ViewGroup.MarginLayoutParams).let {
                                    it.topMargin = AppUtils.dpToPixelsInt(4.0)
                                    botMessageBlurImageView.layoutParams = it
                                }

                                holder.textMessage.visibility = View.VISIBLE

                                botMessageBlurLinkText.setOnClickListener(
                                    ClickRouter(
                                        6,
                                        holder,
                                        message
                                    )
                                )
                            }
                            2 -> {
                                botMessageNoText.visibility = View.GONE
                                botMessageBlurLinkText.visibility = View.GONE
                                botMessageBlurView.visibility = View.GONE
                                botMessageBlurImageView.visibility = View.VISIBLE
                                // Case 2 is the only one that hides the flex layout; it is made
                                // visible again at the start of each bind.
                                flexBoxLayout?.visibility = View.GONE
                                botMessageBlurText.visibility = View.VISIBLE
                                botMessageBlurText.setText(R.string.chat_messageaction_abusivecontent_restrict)
                            }
                            else -> {
                                botMessageNoText.visibility = View.GONE
                                botMessageBlurLinkText.visibility = View.GONE
                                botMessageBlurView.visibility = View.GONE
                                botMessageBlurImageView.visibility = View.GONE
                                botMessageBlurText.visibility = View.GONE

                                (botMessageBlurImageView.layoutParams as ViewGroup.MarginLayoutParams).let {
                                    it.topMargin = AppUtils.dpToPixelsInt(4.0)
                                    botMessageBlurImageView.layoutParams = it
                                }
                                holder.textMessage.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        // Messages without meta get every warning view hidden and the icon margin
                        // reset, so a recycled holder does not keep the warning of an earlier
                        // message.
                        botMessageNoText.visibility = View.GONE
                        botMessageBlurLinkText.visibility = View.GONE
                        botMessageBlurView.visibility = View.GONE
                        botMessageBlurImageView.visibility = View.GONE
                        botMessageBlurText.visibility = View.GONE

                        (botMessageBlurImageView.layoutParams as ViewGroup.MarginLayoutParams).let {
                            it.topMargin = AppUtils.dpToPixelsInt(4.0)
                            botMessageBlurImageView.layoutParams = it
                        }

                        holder.textMessage.visibility = View.VISIBLE

                    }

                    // Colors are set only while a warning or link is visible. Example: on the
                    // right, the warning text uses font_primary_white at alpha 153 of 255, about
                    // 60 percent; on the left it uses the system secondary text color. The link is
                    // full font_primary_white on the right and the accent color on the left.
                    if (botMessageBlurText.visibility == View.VISIBLE || botMessageBlurLinkText.visibility == View.VISIBLE) {
                        val blurColor = if (message.side == MessageSide.RIGHT) {
                            ColorUtils.setAlphaComponent(AppUtils.resolveThemeColor(botMessageBlurText.context, R.attr.font_primary_white), 153)
                        } else {
                            AppUtils.resolveThemeColor(botMessageBlurText.context, android.R.attr.textColorSecondary)
                        }
                        botMessageBlurText.setTextColor(blurColor)
                        botMessageBlurImageView.imageTintList = ColorStateList.valueOf(blurColor)

                        val blurColorLink = if (message.side == MessageSide.RIGHT) {
                            AppUtils.resolveThemeColor(botMessageBlurText.context, R.attr.font_primary_white)
                        } else {
                            AppUtils.resolveThemeColor(botMessageBlurText.context, R.attr.colorAccent)
                        }
                        botMessageBlurLinkText.setTextColor(blurColorLink)
                    }

                    // Schedules a redraw of messageHolder after all the visibility and blur
                    // changes above.
                    if (messageHolder != null) {
                        messageHolder.postInvalidate()
                    }

                    // The shared header, avatar, bubble, time and status setters run after the
                    // body is filled. The custom display name is used when it has any non-blank
                    // text; otherwise the sender's name is used.
                    holder.setMessageTopMargin(message.canShowDisplayName)
                    holder.setSide(message.side)
                    holder.bindSenderAvatar(message.canShowDp, message.sender?.id, message.sender?.name, message.sender?.isBot ?: false, message.sender?.type)
                    holder.applyBubbleTint(message.side)
                    holder.updateTimeText()
                    holder.updateTimeColor()
                    holder.applyMessageStatus(message.status, meta = message.meta)
                    holder.updateBubbleForSide(message.side)

                    if (message.customDisplayName != null && !message.customDisplayName.isBlank()) {
                        holder.setSenderName(message.customDisplayName, message.side)
                    } else {
                        holder.setSenderName(message.sender?.name, message.side)
                    }

                    holder.setEditedVisibility(message.isEdited)
                    holder.bindReplyPreview(message.replyTo, message.side)

            } else if (mViewHolder is ProgressListener) {
                    // Holders that report transfer progress bind themselves fully here. The
                    // payload overload also updates them piece by piece.
                    mViewHolder.bind(message)
            } else if (mViewHolder is TypingMessageViewHolder) {
                    val typingTextMessageViewHolder = mViewHolder
                    // As with the text holder, a leftover highlight is stopped before the row is
                    // reused.
                    val typingAnimationHolder = typingTextMessageViewHolder.highlightAnimator
                    if (typingAnimationHolder != null) typingAnimationHolder.cancel()
                    typingTextMessageViewHolder.messageParent.setBackgroundColor(Color.TRANSPARENT)

                    // Loading the views
                    val typingMessage = SpannableStringBuilder(AppUtils.unescapeHtml(message.text)).append("....")
                    // Four dots are appended to the unescaped typing text. Both image spans below
                    // are set on the last dot: the first holds a blank 16dp bitmap, the second the
                    // edit icon drawn into another 16dp bitmap.
                    val appContext = SalesIQApplication.getAppContext()
                    val blankBitmap = Bitmap.createBitmap(
                        AppUtils.dpToPixelsInt(16.0),
                        AppUtils.dpToPixelsInt(16.0), Bitmap.Config.ARGB_8888
                    )
                    val scaledBitmap = Bitmap.createScaledBitmap(
                        blankBitmap,
                        AppUtils.dpToPixelsInt(16.0),
                        AppUtils.dpToPixelsInt(16.0), false
                    )
                    val failedIcon =
                        ImageSpan(
                            typingTextMessageViewHolder.itemView.context,
                            scaledBitmap,
                            ImageSpan.ALIGN_BASELINE
                        )
                    typingMessage.setSpan(
                        failedIcon,
                        typingMessage.length - 1, typingMessage.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // The edit icon is tinted white in dark theme and a fixed color otherwise. It
                    // is then drawn into a 16dp square bitmap so an ImageSpan can place it on the
                    // text baseline.
                    val drawable: Drawable? = appContext.resources.getDrawable(R.drawable.ic_outline_edit_24px, null)
                    if (AppUtils.isDarkTheme()) {
                        drawable?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
                    } else {
                        drawable?.setColorFilter(Color.parseColor("#333333"), PorterDuff.Mode.SRC_ATOP)
                    }
                    val typingBitmap = Bitmap.createBitmap(
                        AppUtils.dpToPixelsInt(16.0),
                        AppUtils.dpToPixelsInt(16.0), Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(typingBitmap)
                    drawable?.setBounds(0, 0, AppUtils.dpToPixelsInt(16.0), AppUtils.dpToPixelsInt(16.0))
                    drawable?.draw(canvas)
                    val typingGradientBitmap =
                        Bitmap.createScaledBitmap(
                            typingBitmap,
                            AppUtils.dpToPixelsInt(16.0),
                            AppUtils.dpToPixelsInt(16.0), false
                        )
                    val typingImageSpan =
                        ImageSpan(
                            typingTextMessageViewHolder.itemView.context,
                            typingGradientBitmap,
                            ImageSpan.ALIGN_BASELINE
                        )
                    typingMessage.setSpan(
                        typingImageSpan,
                        typingMessage.length - 1,
                        typingMessage.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    if(typingMessage.trim().isNotEmpty()) {
                        typingTextMessageViewHolder.textMessage.text = typingMessage
                        // Typing rows linkify only email addresses and phone numbers, not web
                        // URLs.
                        Linkify.addLinks(typingTextMessageViewHolder.textMessage, Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
                    }else{
                        message.textToDisplay?.let {
                            val text = message.textToDisplay
                            typingTextMessageViewHolder.textMessage.text = text
                            Linkify.addLinks(typingTextMessageViewHolder.textMessage, Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
                        }
                    }

                    // Typing rows use the sender's plain name, ignore any custom display name, and
                    // skip the time setters that the other holders call.
                    typingTextMessageViewHolder.setMessageTopMargin(message.canShowDisplayName)
                    typingTextMessageViewHolder.setSide(message.side)
                    typingTextMessageViewHolder.setSenderName(message.sender?.name, message.side)
                    typingTextMessageViewHolder.bindSenderAvatar(message.canShowDp, message.sender?.id, message.sender?.name, message.sender?.isBot ?: false, message.sender?.type)

                    typingTextMessageViewHolder.applyBubbleTint(message.side)
                    typingTextMessageViewHolder.applyMessageStatus(message.status)
                    typingTextMessageViewHolder.updateBubbleForSide(message.side)
            } else if (mViewHolder is BlockedMessageViewHolder) {
                    val blockedMessageViewHolder = mViewHolder
                    val textArea = blockedMessageViewHolder.deletedText
                    val existingBlockedAnimationHolder = blockedMessageViewHolder.highlightAnimator
                    existingBlockedAnimationHolder?.cancel()
                    blockedMessageViewHolder.messageParent.setBackgroundColor(Color.TRANSPARENT)

                    // The message is stored on the holder first, and the setters below read it
                    // back through currentMessage.
                    blockedMessageViewHolder.currentMessage = message
                    blockedMessageViewHolder.setMessageTopMargin(message.canShowDisplayName)
                    blockedMessageViewHolder.setSide(blockedMessageViewHolder.currentMessage!!.side)
                    blockedMessageViewHolder.setSenderName(blockedMessageViewHolder.currentMessage!!.sender?.name, message.side)
                    blockedMessageViewHolder.bindSenderAvatar(blockedMessageViewHolder.currentMessage!!.canShowDp, blockedMessageViewHolder.currentMessage!!.sender?.id, blockedMessageViewHolder.currentMessage!!.sender?.name, blockedMessageViewHolder.currentMessage!!.sender?.isBot ?: false, blockedMessageViewHolder.currentMessage!!.sender?.type)
                    blockedMessageViewHolder.applyBubbleTint(message.side)
                    blockedMessageViewHolder.updateTimeText()
                    blockedMessageViewHolder.updateTimeColor()
                    // Status is applied without media status, and the default status icon, if
                    // present, is then given the tertiary text color.
                    blockedMessageViewHolder.applyMessageStatus(blockedMessageViewHolder.currentMessage!!.status, hasMediaStatus = false)
                    blockedMessageViewHolder.defaultStatusIcon?.colorFilter = PorterDuffColorFilter(
                        blockedMessageViewHolder.itemView.context.getColor(R.color.tertiary_text_color_light),
                        PorterDuff.Mode.SRC_ATOP
                    )
                    blockedMessageViewHolder.updateBubbleForSide(blockedMessageViewHolder.currentMessage!!.side)
                    // Example: deletedCount 1 shows the single-message string plus a space, while
                    // deletedCount 3 formats the plural string with 3. A null, zero or negative
                    // count leaves the text as it was.
                    if (blockedMessageViewHolder.currentMessage!!.deletedCount != null && blockedMessageViewHolder.currentMessage!!.deletedCount== 1) {
                        // a single deleted message
                        textArea.text = textArea.context.getString(R.string.chat_message_deleted) + " "
                    } else if (blockedMessageViewHolder.currentMessage!!.deletedCount != null && blockedMessageViewHolder.currentMessage!!.deletedCount!! > 1) {
                        // several deleted messages
                        val time = textArea.context.getString(R.string.chat_messages_deleted) + " "
                        textArea.text = String.format(time, blockedMessageViewHolder.currentMessage!!.deletedCount)
                    }

                    // Taps on the bubble go to a ViewClickListener with code 4 for this holder.
                    blockedMessageViewHolder.messageBubble.setOnClickListener(ViewClickListener(blockedMessageViewHolder, 4))
            } else if (mViewHolder is ChatInfoViewHolder) {
                    val chatInfoHolder = mViewHolder
                    // playingPosition is read once, and the recording branch compares this
                    // snapshot with the row's position.
                    val temp = playingPosition
                    // Both updaters hold this adapter, with codes 0 and 1, and are passed to the
                    // recording click listener.
                    val mLoadMoreItemClickListener = RecyclerItemUpdater(this, 0)
                    val mPlayAudioClickListener = RecyclerItemUpdater(this, 1)
                    val listener = itemClickListener
                    val chatMessageClueTextBinding: ChatInfoViewholderBinding = chatInfoHolder.binding
                    // Each bind starts with the recording card hidden and the plain info text
                    // shown; only the recording branch swaps them.
                    chatMessageClueTextBinding.recordingParentLayout.visibility = View.GONE
                    chatInfoHolder.infoView.visibility = View.VISIBLE
                    // In trigger info messages, each <br> becomes the platform line separator. The
                    // text then goes through applyMarkDown with no markdown entries and no click
                    // span, in white on the right and font_primary_1 on the left. A failure leaves
                    // the text unstyled.
                    if(message.infoMessage?.infoMessageMode == MessageInfoMode.Trigger.value){
                        val tempInfoMsg = System.getProperty("line.separator")
                        var infoMessageArray: String? = null
                        if (tempInfoMsg != null && message.textToDisplay != null) {
                            infoMessageArray = message.textToDisplay?.let {
                                it.replace(
                                    "<br>",
                                    tempInfoMsg,
                                    false
                                )
                            }
                        }
                        val infoMessage = SpannableStringBuilder(infoMessageArray)
                        try {
                            val appContext = SalesIQApplication.getAppContext()
                            val defaultLinkColor = "#FF8A9C"
                            Color.parseColor(defaultLinkColor)
                            Color.parseColor(AppearancesUtil.getThemeColor())

                            MarkDownUtil.applyMarkDown(appContext, infoMessage,if (message.side == MessageSide.RIGHT) AppUtils.resolveThemeColor(
                                SalesIQApplication.getAppContext(),
                                R.attr.font_primary_white
                            ) else AppUtils.resolveThemeColor(
                                SalesIQApplication.getAppContext(),
                                R.attr.font_primary_1
                            ),
                                2, emptyList(), null)

                        } catch (e: Throwable) {
                            //fail silently
                        }

                        chatInfoHolder.infoView.text = infoMessage
                    }else if (message.infoMessage?.infoMessageMode == MessageInfoMode.MissedChatInfo.value) {
                        // Missed-chat info uses the elapsed duration since the message time, with
                        // a null time passed as 0. When getElapsedDuration reports more than an
                        // hour, the time-only string is used; otherwise the date string. Either is
                        // formatted with the returned duration text.
                        val (isDurationMoreThanOneHour, durationString) = DateTimeUtils.getElapsedDuration(
                            message.time ?: 0L, chatInfoHolder.infoView.context)

                        val text : String? = when (isDurationMoreThanOneHour) {
                            true -> String.format(
                                chatInfoHolder.infoView.context.getString(R.string.missed_chat_info_for_time_only),
                                durationString
                            )

                            false -> String.format(
                                chatInfoHolder.infoView.context.getString(R.string.missed_chat_info_for_date),
                                durationString
                            )
                        }

                        chatInfoHolder.infoView.text = text
                    }else {
                        val mediaInfoMessage = message.infoMessage
                        // The recording card appears only for a media info message that meets
                        // three tests. Its recording source must equal rtcp in any case, its
                        // operation must be exactly call_end, and its recording type must not be
                        // do_not_record in any case. String?.equals treats null as unequal to a
                        // string, so a missing source fails while a missing recording type passes.
                        if (mediaInfoMessage != null && mediaInfoMessage.infoMessageMode == MessageInfoMode.Media.value
                            && (message.recordingData?.source).equals("rtcp", ignoreCase = true)
                            && mediaInfoMessage.operation.equals("call_end", ignoreCase = false)
                            && !(mediaInfoMessage.media?.recordingType).equals("do_not_record", ignoreCase = true)
                        ) {
                            // LEFT counts as the sender here. Left rows align to the start, show
                            // the operation user's display name, and are the only rows that can
                            // show an avatar. Right rows align to the end and are labelled with
                            // the chat_you string.
                            val isSender = message.side == MessageSide.LEFT
                            val canShowDisplayName =  (message.canShowDisplayName == true)
                            val isDarkMode = AppUtils.isDarkTheme()
                            val isDarkSender = isDarkMode && isSender

                            val defaultMarginLayoutParams = chatMessageClueTextBinding.recordingParentLayout.layoutParams as LinearLayout.LayoutParams

                            // The card gets a 24dp top margin when the display name is shown and
                            // 4dp otherwise; the other margins are kept.
                            val topMargin = AppUtils.dpToPixelsInt(if (canShowDisplayName) 24.0 else 4.0)

                            defaultMarginLayoutParams.setMargins(defaultMarginLayoutParams.leftMargin,
                                topMargin,
                                defaultMarginLayoutParams.rightMargin,
                                defaultMarginLayoutParams.bottomMargin)

                            chatMessageClueTextBinding.displayName.visibility = if (canShowDisplayName) View.VISIBLE else View.GONE
                            // The bubble gets a fixed width of 360dp on large screens and 330dp
                            // otherwise, set through new LinearLayout params with wrap-content
                            // height.
                            val maxMessageWidth = if(AppUtils.isLargeScreen()) 360.0 else 330.0
                            chatMessageClueTextBinding.chatBubble.layoutParams = LinearLayout.LayoutParams(AppUtils.dpToPixelsInt(maxMessageWidth), ViewGroup.LayoutParams.WRAP_CONTENT)

                            if (isSender) {
                                chatMessageClueTextBinding.recordingParentLayout.gravity = Gravity.START
                                chatMessageClueTextBinding.linearLayoutRecording.gravity = Gravity.START
                            } else {
                                chatMessageClueTextBinding.recordingParentLayout.gravity = Gravity.END
                                chatMessageClueTextBinding.linearLayoutRecording.gravity = Gravity.END
                            }

                            chatMessageClueTextBinding.layoutPlayRecording.setBackgroundResource(if (isDarkMode) R.drawable.bg_play_recording_button_dark else R.drawable.bg_play_recording_button_light)

                            // Dark colors apply only when the theme is dark and the row is on the
                            // left; right rows in dark theme still use the light colors. The title
                            // card's background is white or black at 12 percent alpha, chosen by
                            // the same rule.
                            val tintColor = ColorStateList.valueOf((if (isDarkSender) SalesIQColors.SecondaryTextDark else SalesIQColors.SecondaryTextLight).toArgb())

                            chatMessageClueTextBinding.iconCalender.imageTintList = tintColor
                            chatMessageClueTextBinding.iconClock.imageTintList = tintColor

                            val cardBackgroundColor = (if (isDarkSender) SalesIQColors.PureWhite else SalesIQColors.PureBlack).copy(alpha = 0.12f).toArgb()
                            chatMessageClueTextBinding.cardViewRecordingTitle.setCardBackgroundColor(
                                cardBackgroundColor)

                            val primaryTextColor = if (isDarkSender) SalesIQColors.PrimaryTextDark.toArgb() else SalesIQColors.PrimaryTextLight.toArgb()
                            chatMessageClueTextBinding.dateTime.setTextColor(primaryTextColor)
                            chatMessageClueTextBinding.duration.setTextColor(primaryTextColor)
                            chatMessageClueTextBinding.time.setTextColor(tintColor)
                            chatMessageClueTextBinding.recordingTitle.setTextColor(primaryTextColor)


                            // While a recording is in progress, the label reads
                            // recording_in_progress in a tertiary color chosen by theme alone.
                            // Otherwise it reads play_recording in the accent color.
                            chatMessageClueTextBinding.tvPlayRecording.apply {
                                if (message.recordingData?.isRecordingInProgress == true) {
                                    text = context.getString(R.string.recording_in_progress)
                                    setTextColor(
                                        (if (isDarkMode) SalesIQColors.TertiaryTextLight
                                        else SalesIQColors.TertiaryTextDark).toArgb()
                                    )
                                } else {
                                    text = context.getString(R.string.play_recording)
                                    setTextColor(ColorStateList.valueOf(AppUtils.resolveThemeColor(context, R.attr.colorAccent)))
                                }
                            }

                            chatMessageClueTextBinding.layoutRecordingTitle.setBackgroundResource(if (isSender) R.drawable.recording_player_left else R.drawable.recording_player_right)

                            chatInfoHolder.infoView.visibility = View.GONE
                            chatMessageClueTextBinding.recordingParentLayout.visibility = View.VISIBLE

                            // One variable is reused for two fonts: medium weight goes to the play
                            // label and title, regular weight to date, duration and time. A null
                            // font leaves the current typeface.
                            var robotoMedium = ResourcesCompat.getFont(
                                chatMessageClueTextBinding.tvPlayRecording.context,
                                R.font.roboto_medium
                            )
                            if (robotoMedium != null) {
                                chatMessageClueTextBinding.tvPlayRecording.typeface = robotoMedium
                                chatMessageClueTextBinding.recordingTitle.typeface = robotoMedium
                            }

                            robotoMedium = ResourcesCompat.getFont(
                                chatMessageClueTextBinding.tvPlayRecording.context,
                                R.font.roboto_regular
                            )
                            if (robotoMedium != null) {
                                chatMessageClueTextBinding.dateTime.typeface = robotoMedium
                                chatMessageClueTextBinding.duration.typeface = robotoMedium
                                chatMessageClueTextBinding.time.typeface =  robotoMedium
                            }

                            // The time uses the pattern h:mm a in the default locale, so 15:05
                            // shows as 3:05 PM under an English locale. A null time leaves the
                            // previous text.
                            message.time?.toLong()?.let {
                                val date = Date(it)
                                val format = SimpleDateFormat("h:mm a", Locale.getDefault())
                                val time: String = format.format(date)
                                chatMessageClueTextBinding.time.text = time
                            }

                            val infoMessage = message.infoMessage
                            if (infoMessage != null) {

                                // The row whose position equals the captured playingPosition shows
                                // the progress bar and is marked not expanded. Every other row
                                // shows the play button and is marked expanded.
                                if (chatInfoHolder.bindingAdapterPosition == temp) {
                                    chatMessageClueTextBinding.progressBar.visibility = View.VISIBLE
                                    chatMessageClueTextBinding.tvPlayRecording.visibility = View.GONE
                                    chatInfoHolder.isExpanded = false
                                } else {
                                    chatInfoHolder.isExpanded = true
                                    chatMessageClueTextBinding.tvPlayRecording.visibility = View.VISIBLE
                                    chatMessageClueTextBinding.progressBar.visibility = View.GONE
                                }

                                // A new listener is set on every bind, so it always refers to the
                                // info and message currently bound to this recycled holder.
                                chatMessageClueTextBinding.layoutPlayRecording.setOnClickListener(
                                    RecordingInfoClickListener(
                                        chatInfoHolder,
                                        chatMessageClueTextBinding,
                                        mLoadMoreItemClickListener,
                                        listener,
                                        infoMessage,
                                        message,
                                        mPlayAudioClickListener
                                    )
                                )

                                // A missing duration shows as empty. The date line formats the
                                // media's created time with the pattern dd MMM yyyy, h:mm a, and
                                // is null when that time is missing.
                                chatMessageClueTextBinding.duration.text = infoMessage.media?.duration ?: ""
                                chatMessageClueTextBinding.displayName.text = if (isSender) infoMessage.operationUser?.displayName ?: "" else chatInfoHolder.infoView.context.getString(R.string.chat_you)

                                chatMessageClueTextBinding.dateTime.text = infoMessage.media?.createdTime?.toLong()?.let { infoMsgTime ->
                                    val date = Date(infoMsgTime)
                                    val format = SimpleDateFormat("dd MMM yyyy, h:mm a", Locale.getDefault())
                                    format.format(date)
                                }
                            }
                            // Long presses anywhere on the card go to a ViewLongClickListener with
                            // code 0.
                            chatMessageClueTextBinding.recordingParentLayout.setOnLongClickListener(ViewLongClickListener(chatInfoHolder, 0))
                            val senderDp = chatMessageClueTextBinding.senderDp
                            // Only left rows that show the display name get an avatar. Other rows
                            // keep it INVISIBLE, which preserves its layout space.
                            if (isSender && canShowDisplayName) {
                                val dpSize = AppUtils.dpToPixelsInt(40.0)
                                val isDark = AppUtils.isDarkTheme()
                                val id = message.sender?.id
                                val isBot = message.sender?.isBot ?: false

                                var isOperatorDp = false
                                if (id != null && id.isNotEmpty()) {
                                    // An id whose mapped value starts with LD takes the operator
                                    // path. In the id, _b becomes _ before the user id lookup; the
                                    // view's tag becomes that user id, and the operator image
                                    // loads at 40dp square.
                                    val appNum = SalesIQUtil.getString(id)
                                    if (appNum.startsWith("LD")) {
                                        val ouId = SalesIQUtil.getUserID(id.replace("_b", "_"))
                                        senderDp.tag = "" + ouId

                                        // The default operator icon is set first, so it shows
                                        // until ImageUtil delivers the bitmap.
                                        senderDp.setImageResource(if (isDark) R.drawable.ic_single_operator_dark else R.drawable.ic_single_operator)

                                        val ouImg = SalesIQUtil.getImagekey(ouId)
                                        ImageUtil.loadOperatorBitmap("" + ouId, ouImg, senderDp,
                                            dpSize, dpSize, 0, AppUtils.dpToPixelsInt(0.0), AppUtils.getUserDisplayName(ouId), null, isBot)
                                        isOperatorDp = true
                                    }
                                }
                                if (!isOperatorDp) {
                                    // The default visitor avatar is set first so it shows until
                                    // ImageUtil delivers the bitmap. The tag is only set when a
                                    // visitor image URL exists.
                                    senderDp.setImageResource(if (isDark) R.drawable.visitors_avatar_dark else R.drawable.visitors_avatar_light)

                                    // The tag is the md5Hex value of the visitor id, set only when
                                    // it is non-empty. The same value is the key passed to
                                    // loadVisitorBitmap.
                                    val defaultUrl = AppUtils.md5Hex(chatInfoHolder.chatDetails.visitorId.toString())
                                    if (defaultUrl != null && defaultUrl.isNotEmpty()) {
                                        senderDp.tag = defaultUrl
                                    }
                                    ImageUtil.loadVisitorBitmap(defaultUrl, null, senderDp, dpSize,
                                        dpSize, 0, AppUtils.dpToPixelsInt(0.0), message.sender?.name, null)
                                }

                                senderDp.visibility = View.VISIBLE
                            } else {
                                senderDp.visibility = View.INVISIBLE
                            }
                        } else {
                            // Other info rows take their text from MessagesUtil.getInfoMessage. A
                            // missing info message or any exception yields null, which empties the
                            // info text.
                            val infoMessage: InfoMessageSpan? = try {
                                if (message.infoMessage != null) {
                                    MessagesUtil.getInfoMessage(chatInfoHolder.itemView.context, message.infoMessage, message.chatId, message.infoMessage.infoMessageMode, message.time, listener)
                                } else null
                            } catch (e: Exception) {
                                null
                            }
                            chatInfoHolder.infoView.text = infoMessage?.applyInfoMessageSpan()
                        }
                    }
                } else if (mViewHolder is InfoMessageViewHolder) {
                // These holders bind themselves from the message.
                mViewHolder.bind(message)
            } else if (mViewHolder is MessageLineBreakHolder) {
                mViewHolder.bind(message)
            } else if (mViewHolder is BotArticlesMessageViewHolder) {
                mViewHolder.bind(message)
            } else if (mViewHolder is ArticleMessageViewHolder) {
                mViewHolder.bindMessage(message)
            }
        }else if (currentList[position] is TranscriptMessage.Date && mViewHolder is DateHeaderViewHolder) {
                // Non-message rows bind only when the holder class matches the entry class;
                // otherwise the checks continue below.
                mViewHolder.bindDate(currentList[position] as TranscriptMessage.Date)
        }else if (currentList[position] is TranscriptMessage.LoadMore && mViewHolder is TranscriptLoadMoreViewHolder) {
                mViewHolder.bindLoadMore(currentList[position] as TranscriptMessage.LoadMore,loadMoreListener)
        }else if (currentList[position] is TranscriptMessage.VisitorInfoHeader && mViewHolder is VisitorInfoViewHolder) {
                mViewHolder.bindVisitorInfo(currentList[position] as TranscriptMessage.VisitorInfoHeader)
        } else if (mViewHolder is LoaderViewHolder) {
                // A loader holder is bound by its class alone, whatever the entry, and shows the
                // spinner and the loading string.
                val loaderViewHolder:LoaderViewHolder = mViewHolder
                loaderViewHolder.progressBar.visibility = View.VISIBLE
                loaderViewHolder.loaderText.setText(R.string.chat_conversation_loading)
            } else if (currentList[position] is TranscriptMessage.ShowSummary
                && mViewHolder is ShowSummaryMessageViewHolder && summaryActionListener != null){
                // The old composition is disposed before new content is set, so a recycled
                // ComposeView does not keep its previous row's UI. Nothing is bound when
                // summaryActionListener is null.
                val composeView: ComposeView = mViewHolder.composeView
                composeView.disposeComposition()
                composeView.setContent {
                    SummaryTheme {
                        ShowSummaryButton(
                            onShowSummary = {
                                summaryActionListener.showSummary()
                            },
                            onCreateNew = {
                                summaryActionListener.createNew()
                            }
                        )
                    }
                }
        }else if (currentList[position] is TranscriptMessage.ConversationTags && mViewHolder is TagsViewHolder) {
                // Tags come from the adapter's tags field, not from the list entry.
                mViewHolder.bindTags(this.tags)
            }

        // Example: after setBottomPadding(16.0) on a screen where 16dp is 48px, position 0 gets
        // 48px of bottom padding and every other row gets 0.
        if (position == 0) {
            mViewHolder.itemView.setPadding(
                mViewHolder.itemView.paddingLeft,
                mViewHolder.itemView.paddingTop,
                mViewHolder.itemView.paddingRight,
                this.bottomPadding
            )
        } else {
            mViewHolder.itemView.setPadding(
                mViewHolder.itemView.paddingLeft,
                mViewHolder.itemView.paddingTop,
                mViewHolder.itemView.paddingRight,
                0
            )
        }
    }

    /**
     * Fixed types are checked first. Any other type is read as side * 20 + kind. The bubble for
     * that kind is inflated from its own layout, capped at the parent's width, and added into the
     * shared base row before the holder is built.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val chatDetail = this.chatDetails
        // Info, date, loader, load-more, end-timer, visitor header, summary, tags and empty types
        // each inflate their own layout and return at once.
        if (viewType == MSG_INFO) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.chat_info_viewholder, parent, false)
            return ChatInfoViewHolder(view, chatDetail, this)
        } else if (viewType == MSG_DATE_VIEW) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.chat_message_date_viewholder, parent, false)
            return DateHeaderViewHolder(view)

        } else if (viewType == MSG_LOADER) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.chat_scroll_loader, parent, false)
            return LoaderViewHolder(view)
        } else if(viewType == LOAD_MORE) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.load_more_message, parent, false)
            return TranscriptLoadMoreViewHolder(view)
        } else if (viewType == MSG_END_TIMER) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.chat_info_end_timer_viewholder, parent, false)
            return InfoMessageViewHolder(view)
        } else if (viewType == VISITOR_INFO) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.chat_header_visitor_info, parent, false)
            val holder = VisitorInfoViewHolder(view)
            holder.avatarView = view.findViewById(R.id.visitor_profile_picture)
            holder.nameView = view.findViewById(R.id.visitor_name)
            holder.locationView = view.findViewById(R.id.visitor_location)
            // The location text and icon are colored once, when the holder is created, not on each
            // bind.
            holder.locationView!!.setTextColor(
                (if (AppUtils.isDarkTheme())
                    SalesIQColors.SecondaryTextDark
                else SalesIQColors.SecondaryTextLight).toArgb()
            )
            holder.pageUrlView = view.findViewById(R.id.visitor_current_page)
            holder.channelIcon = view.findViewById(R.id.visitor_current_page_icon)
            view.findViewById<ImageView>(R.id.visitor_location_icon).setColorFilter(
                Color.parseColor("#6E7687"),
                PorterDuff.Mode.SRC_ATOP)
            holder.pageContainer = view.findViewById(R.id.current_page_group)
            holder.locationContainer = view.findViewById(R.id.location_group)
            // Taps on the current-page group go to a ViewClickListener with code 3.
            holder.pageContainer!!.setOnClickListener(ViewClickListener(holder, 3))
            return holder
        }else if (viewType == MessageType.ShowSummary.value){
            val view = LayoutInflater.from(parent.context).inflate(R.layout.show_summary_message, parent, false)
            return ShowSummaryMessageViewHolder(view)
         }else if (viewType == TYPE_CONVERSATION_TAGS) {
             val view = LayoutInflater.from(parent.context).inflate(R.layout.conversation_tags_view, parent, false)
             return TagsViewHolder(view, this)
         }else if (viewType == MSG_EMPTY) {
             val view = LayoutInflater.from(parent.context).inflate(R.layout.chat_message_empty_view, parent, false)
             return UnhandledMessageViewHoder(view)
         }


        // view type = side * 20 + message kind
        val VIEW_MODE = viewType / 20
        val MESSAGE_MODE = viewType % 20
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.chat_base_viewholder, parent, false)
        val messageHolder = view.findViewById<View>(R.id.message_holder_parent) as LinearLayout
        // for message position
        val messageContainer = view.findViewById<View>(R.id.base_message_container) as LinearLayout
        when (VIEW_MODE) {
            CHAT_VIEW_MODE_LEFT -> messageContainer.gravity = Gravity.START
            CHAT_VIEW_MODE_RIGHT -> messageContainer.gravity = Gravity.END
        }
        // The parent's measured width caps every bubble; it is 0 when the RecyclerView has not
        // been measured yet.
        val width = parent.measuredWidth
        val holderView = LayoutInflater.from(parent.context)
            .inflate(R.layout.chat_message_empty_view, parent, false)


        // Used when no kind below matches, such as kind 0. The checks below are separate ifs, but
        // their kinds are all different, so at most one replaces this holder.
        var emptyHolderMessage: RecyclerView.ViewHolder = UnhandledMessageViewHoder(holderView)
        if (MESSAGE_MODE == MSG_TEXT) {
            val messageView = LayoutInflater.from(parent.context)
                .inflate(R.layout.chat_text_viewholder, parent, false)
            val textMessageHolder = messageView.findViewById<View>(R.id.text_message_parent) as CustomChatBubble
            textMessageHolder.setMaxWidth(width)
            // Index 1 makes the bubble the second child of the message holder. Bot-article bubbles
            // are appended at the end instead.
            messageHolder.addView(textMessageHolder, 1)
            val chatHolder = ImageMarkdownViewHolder(
                view, this.chatDetails,
                this,
                this,redirectListener
            )
            emptyHolderMessage = chatHolder
        }

        if (MESSAGE_MODE == MSG_TYPING) {
            val messageView = LayoutInflater.from(parent.context)
                .inflate(R.layout.chat_typing_text_viewholder, parent, false)
            val textMessageHolder = messageView.findViewById<View>(R.id.text_message_parent) as CustomChatBubble
            textMessageHolder.setMaxWidth(width)
            messageHolder.addView(textMessageHolder, 1)
            val chatHolder = TypingMessageViewHolder(view, chatDetail,
                this,
                this, null)
            emptyHolderMessage = chatHolder
        }
        if (MESSAGE_MODE == MSG_DELETED_TEXT) {
            val messageView = LayoutInflater.from(parent.context)
                .inflate(R.layout.chat_message_deleted_view_holder, parent, false)
            val textMessageHolder = messageView.findViewById<View>(R.id.text_message_parent) as CustomChatBubble
            textMessageHolder.setMaxWidth(width)
            messageHolder.addView(textMessageHolder, 1)
            val bViewHolder = BlockedMessageViewHolder(view, chatDetail,
                this,
                this)
            emptyHolderMessage = bViewHolder
        }

        if (MESSAGE_MODE == MSG_IMAGE_VIDEO) {
            val messageView = LayoutInflater.from(parent.context)
                .inflate(R.layout.chat_message_image_video_view_holder, parent, false)
            val imageMessageHolder = messageView.findViewById<View>(R.id.image_message_parent) as CustomChatBubble
            imageMessageHolder.setMaxWidth(width)
            // Image rows cap both the outer bubble and the inner image bubble, if there is one, at
            // the parent width.
            val imageBubbleParent = imageMessageHolder.findViewById<CustomImageChatBubble>(R.id.image_bubble_parent)
            imageBubbleParent?.setCustomMaxWidth(width)
            messageHolder.addView(imageMessageHolder, 1)

            val imageState = this.imageClickListener
            val summaryState = this.summaryClickListener
            val chatHolder = ImageMessageViewHolder(view, chatDetail,
                this,
                this,redirectListener,
                bubbleClickListener,imageState,summaryState)
            emptyHolderMessage = chatHolder
        }

        if (MESSAGE_MODE == MSG_FILE) {
            val messageView = LayoutInflater.from(parent.context)
                .inflate(R.layout.chat_message_file_view_holder, parent, false)
            val textMessageHolder = messageView.findViewById<View>(R.id.file_message_parent) as CustomChatBubble
            textMessageHolder.setMaxWidth(width)
            messageHolder.addView(textMessageHolder, 1)
            val imageState = this.imageClickListener
            val summaryState = this.summaryClickListener

            // The file holder is the only one that also receives the width directly.
            val chatHolder = FileViewHolder(view, chatDetail,
                this,
                this,width, redirectListener,
                bubbleClickListener,imageState,summaryState)
            emptyHolderMessage = chatHolder
        }

        if (MESSAGE_MODE == MSG_AUDIO) {
            val messageView = LayoutInflater.from(parent.context)
                .inflate(R.layout.chat_audio_message_view_holder, parent, false)
            val textMessageHolder = messageView.findViewById<View>(R.id.audio_message_parent) as CustomChatBubble
            textMessageHolder.setMaxWidth(width)
            messageHolder.addView(textMessageHolder, 1)
            val summaryState = this.summaryClickListener
            val audioState = this.audioClickListener
            val chatHolder = TranscriptAudioMessageViewHolder(view, chatDetail,
                this,
                this, redirectListener,
                bubbleClickListener,imageClickListener,summaryState,audioState)
            emptyHolderMessage = chatHolder

        }
        if (MESSAGE_MODE == MSG_TEXT_LINEBREAK) {
            val messageView = LayoutInflater.from(parent.context)
                .inflate(R.layout.chat_message_line_break_view_holder, parent, false)
            val textMessageHolder = messageView.findViewById<View>(R.id.line_break_view_container) as LinearLayout
            val lineBreakParams = messageView.layoutParams as ViewGroup.MarginLayoutParams
            // Line-break rows take 74 percent of the parent width. Example: 1080px gives (1080 *
            // 0.74).toInt() = 799px.
            lineBreakParams.width =
               ( width * 0.74).toInt()
            messageView.layoutParams = lineBreakParams
            messageHolder.addView(textMessageHolder, 1)
            val chatHolder = MessageLineBreakHolder(view, chatDetail,
                this,
                this)
            emptyHolderMessage = chatHolder

        }
        if (MESSAGE_MODE == MSG_BOT_ARTICLES) {
            val messageView = LayoutInflater.from(parent.context)
                .inflate(R.layout.chat_message_bot_articles_viewholder, parent, false)
            val textMessageHolder = messageView.findViewById<View>(R.id.article_message_parent) as CustomChatBubble
            // Article bubbles get a 0.64 width ratio before the max width is set.
            textMessageHolder.setWidthRatio(0.64)
            textMessageHolder.setMaxWidth(width)
            messageHolder.addView(textMessageHolder)
            val articleHolder = BotArticlesMessageViewHolder(view, this.chatDetails,
                this,
                this,redirectListener)
            emptyHolderMessage = articleHolder

        }

        if (MESSAGE_MODE == MSG_ARTICLE) {
            val messageView = LayoutInflater.from(parent.context)
                .inflate(R.layout.chat_message_article_viewholder, parent, false)
            val textMessageHolder = messageView.findViewById<View>(R.id.article_message_parent) as CustomChatBubble
            textMessageHolder.setWidthRatio(0.64)
            textMessageHolder.setMaxWidth(width)
            messageHolder.addView(textMessageHolder, 1)
            val articleMessageViewHolder = ArticleMessageViewHolder(view, this.chatDetails,
                this,
                this,redirectListener)
            // Article holders are returned here directly; every other kind goes through
            // emptyHolderMessage.
            return articleMessageViewHolder

        }
        return emptyHolderMessage
    }

    /**
     * Progress holders get onRecycle before the base class handles the recycle.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is ProgressListener) {
            holder.onRecycle()
        }
        super.onViewRecycled(holder)
    }

    /**
     * Call only while mediaPlayer is set; the !! throws otherwise. The tracked holder is reset
     * first, which also removes pending progress ticks. The player is then released and dropped,
     * and the status goes back to -1.
     */
    fun releaseMediaPlayer() {
        if (audioHolder != null) stopAudioHolder(audioHolder!!)
        mediaPlayer!!.release()
        mediaPlayer = null
        playingStatus = -1
    }



    /**
     * Partial bind. Only the first payload is read, and only when it is a PayloadType and the row
     * is not an info row. Everything else goes to the base overload, which performs a full bind.
     */
    override fun onBindViewHolder(
        mViewHolder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        var payloadType: PayloadType? = null

        if (payloads.isNotEmpty()) {

            if (payloads[0] is PayloadType && mViewHolder !is ChatInfoViewHolder) {
                payloadType = payloads[0] as? PayloadType
                var flag = false
                // Padding updates change only the padding, for any holder except info rows, and
                // return before any other payload handling.
                if (payloadType == PayloadType.UpdateMessagePadding) {
                    if (position == 0) {
                        mViewHolder.itemView.setPadding(
                            mViewHolder.itemView.paddingLeft,
                            mViewHolder.itemView.paddingTop,
                            mViewHolder.itemView.paddingRight,
                            this.bottomPadding
                        )
                    } else {
                        mViewHolder.itemView.setPadding(
                            mViewHolder.itemView.paddingLeft,
                            mViewHolder.itemView.paddingTop,
                            mViewHolder.itemView.paddingRight,
                            0
                        )
                    }
                    return
                }
                if (mViewHolder is ImageMarkdownViewHolder) {
                        val holder = mViewHolder

                        // Status reapplies status and meta, and Highlight starts the holder's
                        // animation. Any other payload causes a full bind through the base
                        // overload with an empty payload list.
                        when (payloads.getOrNull(0) as? PayloadType) {
                            PayloadType.Status -> {
                                if (currentList[position] is TranscriptMessage.Message) {
                                    val message = currentList[position] as TranscriptMessage.Message
                                    holder.applyMessageStatus(message.status, meta = message.meta)
                                }
                            }

                            PayloadType.Highlight->{
                                holder.startHighlightAnimation()
                            }
                            else -> super.onBindViewHolder(holder, position, mutableListOf())
                        }
                }else if (mViewHolder is ProgressListener) {
                        // flag records whether the payload was applied in place; if it stays
                        // false, the row gets a full bind. Highlight on a progress holder needs it
                        // to also be a MessageViewHolder2, because it is cast to that type.
                        val payload = payloads.getOrNull(0) as? PayloadType
                        if (payload == PayloadType.Highlight) {
                            (mViewHolder as MessageViewHolder2).startHighlightAnimation()
                            flag = true
                        } else {
                            val message = currentList[position] as? TranscriptMessage.Message
                            if (message != null) {
                                when (payload) {
                                    PayloadType.Status -> {
                                        // The holder reports whether it could apply the new status
                                        // by itself.
                                        flag = mViewHolder.onStatusChanged(message)
                                    }
                                    PayloadType.Progress -> {
                                        val progress = message.progress
                                        // A DOWNLOADED progress value is never applied as an
                                        // incremental update. Neither is progress for a holder
                                        // with no transfer running. Both cases end in a full rebind.
                                        if (progress != null &&
                                            progress != AttachmentDownloadUtil.DOWNLOADED &&
                                            mViewHolder.isTransferring()
                                        ) {
                                            mViewHolder.setProgress(progress)
                                            flag = true
                                        }
                                    }
                                    else -> {}
                                }
                            }
                        }

                    if (!flag) {
                        super.onBindViewHolder(mViewHolder, position, mutableListOf())
                        return
                    }
                }else if (mViewHolder is BotArticlesMessageViewHolder) {
                        // Bot-article and article holders handle Status and Highlight like the
                        // text holder, but apply status without meta.
                        when (payloads.getOrNull(0) as? PayloadType) {
                            PayloadType.Status -> {
                                if (currentList[position] is TranscriptMessage.Message) {
                                    val message = currentList[position] as TranscriptMessage.Message
                                    mViewHolder.applyMessageStatus(message.status)
                                }
                            }
                            PayloadType.Highlight->{
                               mViewHolder.startHighlightAnimation()
                            }
                            else ->  super.onBindViewHolder(mViewHolder, position, mutableListOf())
                        }
                }else if (mViewHolder is ArticleMessageViewHolder) {
                        when (payloads.getOrNull(0) as? PayloadType) {
                            PayloadType.Status -> {
                                if (currentList[position] is TranscriptMessage.Message) {
                                    val message = currentList[position] as TranscriptMessage.Message
                                    mViewHolder.applyMessageStatus(message.status)
                                }
                            }

                            PayloadType.Highlight->{
                                mViewHolder.startHighlightAnimation()
                            }
                            else ->  super.onBindViewHolder(mViewHolder, position, mutableListOf())
                        }
                }else if (mViewHolder is TagsViewHolder) {

                        // On Highlight the tags row flashes. Its container fades from the accent
                        // color at alpha 40 of 255, about 16 percent, to transparent over 2000 ms,
                        // starting slowly because of the accelerate interpolator. Any other
                        // payload gives a full bind.
                        when (payloads.getOrNull(0) as? PayloadType) {
                            PayloadType.Highlight -> {
                                val textArea = mViewHolder
                                textArea.tagsContainer.setBackgroundColor(Color.TRANSPARENT)
                                val startColor = ColorUtils.setAlphaComponent(AppUtils.resolveThemeColor(
                                    textArea.itemView.context,
                                    R.attr.colorAccent
                                ), 40)
                                val endColor = textArea.itemView.context.getColor(R.color.transparent)

                                val colorValueAnim = ValueAnimator.ofObject(
                                    ArgbEvaluator(),
                                    startColor,
                                    endColor
                                )
                                colorValueAnim.apply {
                                    duration = 2000
                                    interpolator = AccelerateInterpolator()
                                    addUpdateListener {
                                        textArea.tagsContainer.setBackgroundColor((it.animatedValue as? Int)!!)
                                    }
                                    start()
                                }
                            }
                            else -> super.onBindViewHolder(mViewHolder, position, mutableListOf())
                        }
                }
                // A holder that matches none of the classes above gets no update for its
                // PayloadType payload.
                return
            }
        }

        // An empty list, a first payload that is not a PayloadType, or any payload for an info row
        // reaches the base overload and so a full bind.
        super.onBindViewHolder(mViewHolder, position, payloads)
    }



    /**
     * Fixed view types defined here are 10, 12 and 100 to 105, and message kinds run from 1 to 11.
     * With sides 1 and 2, composite message types fall between 21 and 51, so they never collide
     * with these fixed types.
     */
    companion object {
        private val MSG_INFO = 102
        private val MSG_TEXT = 1
        private val MSG_FILE = 2
        private val MSG_TYPING = 3
        private val MSG_IMAGE_VIDEO = 4
        private val MSG_AUDIO = 5
        private val MSG_TEXT_LINEBREAK = 6
        private val MSG_BOT_ARTICLES = 8
        private val MSG_ARTICLE = 9
        private val MSG_DELETED_TEXT = 11
        private val MSG_END_TIMER = 100
        private val MSG_LOADER = 103
        private val MSG_DATE_VIEW = 101
        private val MSG_EMPTY = 104
        private val TYPE_CONVERSATION_TAGS = 105

        val DIFF_CALLBACK = TranscriptMessageDiffCallback()
        /**
         * The what code of the seek-bar ticks. handleMessage uses it to recognise them and
         * stopAudioHolder to remove them.
         */
        val PROGRESS_MESSAGE_WHAT = 1845
        private val VISITOR_INFO = 10
        private val CHAT_VIEW_MODE_LEFT = 1
        private val CHAT_VIEW_MODE_RIGHT = 2
        private val LOAD_MORE = 12
    }

    init {
        // RecyclerView rejects a change to stable ids once the adapter has observers, so switching
        // them on in init happens before any attach; getItemId supplies the ids.
        setHasStableIds(true)
        this.chatDetails = chatDetails
        val appContext = SalesIQApplication.getAppContext()
        ContextCompat.getDrawable(
            appContext,
            R.drawable.ic_pause_chat_window
        )
        val drawable = ContextCompat.getDrawable(
            appContext,
            R.drawable.ic_pause_chat_window
        )!!
        drawable.setColorFilter(AppUtils.resolveThemeColor(appContext, R.attr.colorAccent), PorterDuff.Mode.SRC_ATOP)
    }
}
