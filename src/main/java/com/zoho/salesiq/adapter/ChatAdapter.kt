/*
 * Drives a chat transcript RecyclerView, turning a list of TranscriptMessage items into date rows,
 * header rows, load-more rows, info rows, loaders and side-aligned message bubbles.
 * getItemViewType packs each message's side and category into one integer, and onCreateViewHolder
 * unpacks it to pick a bubble layout and holder class. Full binds and payload binds route each
 * item to its holder, and the DiffUtil callback decides which kind of partial update a changed
 * message gets. Audio playback is shared across holders: one MediaPlayer, one current holder and a
 * Handler loop that refreshes the seek bar. Click callbacks from holders are checked against the
 * current list and then passed on to the ChatTranscriptListener.
 */
package com.zoho.salesiq.adapter

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.customview.CustomChatBubble
import com.zoho.salesiq.customview.CustomImageChatBubble
import com.zoho.salesiq.domain.messages.entities.MessageSide
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.interfaces.ChatAdapterListener
import com.zoho.salesiq.interfaces.ChatTranscriptListener
import com.zoho.salesiq.interfaces.OnItemClickListener
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil
import com.zoho.salesiq.util.AttachmentDownloadUtil
import com.zoho.salesiq.util.ChatDetails
import com.zoho.salesiq.util.SalesIQUtil
import com.zoho.salesiq.viewholder.ChatArticleMessageViewHolder
import com.zoho.salesiq.viewholder.ChatAudioMessageViewHolder
import com.zoho.salesiq.viewholder.ChatBotArticlesMessageViewHolder
import com.zoho.salesiq.viewholder.ChatFileMessageViewHolder
import com.zoho.salesiq.viewholder.ChatHeaderInfoViewHolder
import com.zoho.salesiq.viewholder.ChatImageVideoMessageViewHolder
import com.zoho.salesiq.viewholder.ChatLoadMoreViewHolder
import com.zoho.salesiq.viewholder.ChatMessageDateViewHolder
import com.zoho.salesiq.viewholder.ChatMessageDeletedViewHolder
import com.zoho.salesiq.viewholder.ChatMessageEndSessionViewHolder
import com.zoho.salesiq.viewholder.ChatMessageInfoViewHolder
import com.zoho.salesiq.viewholder.ChatMessageLineBreakViewHolder
import com.zoho.salesiq.viewholder.ChatScrollLoaderViewHolder
import com.zoho.salesiq.viewholder.ChatTextMessageViewHolder
import com.zoho.salesiq.viewholder.MaskedMessageListener
import com.zoho.salesiq.viewholder.ChatTextTypingMessageViewHolder
import com.zoho.salesiq.viewholder.UnhandledMessageViewHoder

import java.io.File

import kotlinx.coroutines.Job

/**
 * Acts as the adapter, the ChatAdapterListener handed to every message holder, and the
 * Handler.Callback for its own seek-bar ticks. The constructor lambdas are not called here. They
 * are handed on: scrollToPosition goes to most bubble holders; cancelUpload, resendMessage and
 * getUploadJobs go to the image/video, file and audio holders; setSwipeListener goes only to the
 * audio holder; redirectToMessage goes only to the text holder's bind; loadMoreCallBack goes to
 * the load-more holder's bind.
 */
class ChatAdapter(
    val mItemClickListener: OnItemClickListener,
    chatDetails: ChatDetails,
    private val chatTranscriptListener: ChatTranscriptListener,
    private val scrollToPosition: (Int, String?) -> Unit,
    private val loadMoreCallBack: ((Long, Long, () -> Unit) -> Unit)?,
    private val cancelUpload: (clientId: String) -> Unit,
    private val resendMessage: (message: TranscriptMessage.Message) -> Unit,
    private val getUploadJobs: () -> Map<String, Job>,
    private val setSwipeListener: (enable: Boolean) -> Unit,
    private val redirectToMessage: (resId: Long, resMsgId: String) -> Unit
) : ListAdapter<TranscriptMessage, RecyclerView.ViewHolder>(diffUtilCallBack), ChatAdapterListener, Handler.Callback {

    /**
     * Holders receive the instance that is stored here when they are created, so assigning a new
     * ChatDetails later reaches only holders created after that.
     */
    var chatDetails = ChatDetails()

    /**
     * The audio holder whose seek bar and button follow mMediaPlayer. handleMessage reads it on
     * every tick, and releaseMediaPlayer resets its UI.
     */
    var currentPlayingHolder: ChatAudioMessageViewHolder? = null
        private set
    /**
     * Set back to -1 by releaseMediaPlayer through putCurrentPlayingId. Otherwise it changes only
     * through putCurrentPlayingId.
     */
    var currentPlayingId: Int? = -1
        private set
    val autoDownloadExcludedList: ArrayList<Long> = ArrayList()

    /**
     * Read-only view of the shared player. It is null before startMediaPlayer and after
     * releaseMediaPlayer.
     */
    val mediaPlayer: MediaPlayer?
        get() = mMediaPlayer

    private var mMediaPlayer: MediaPlayer? = null

    /**
     * Starts tinted with colorAccent in init. updateAudioPlayingUI replaces it with a white-tinted
     * copy every time it shows a playing state.
     */
    var pauseDrawable: Drawable

    /**
     * Replaced with a white-tinted play icon whenever updateAudioPlayingUI or updateNonPlayingUI
     * shows the stopped state.
     */
    var playDrawable: Drawable? = null

    /**
     * Both handlers use this adapter as their callback, so a message posted to either one ends up
     * in handleMessage.
     */
    private val uiUpdateHandler: Handler = Handler(this)
    /**
     * Message `what` code for the seek-bar refresh. handleMessage acts on no other code.
     */
    private val messageUpdateSeekBar = 1845
    /**
     * updateAudioPlayingUI posts the first tick here. handleMessage posts every later tick on
     * uiUpdateHandler, which is why updateNonPlayingUI clears pending ticks from both handlers.
     */
    private val audioUiUpdateHandler: Handler = Handler(this)

    init {
        // Tells RecyclerView that item ids are stable; getItemId is not overridden in this class.
        setHasStableIds(true)
        this.chatDetails = chatDetails
        val appCtx = SalesIQApplication.getAppContext()

        playDrawable = AppCompatResources.getDrawable(appCtx, R.drawable.ic_pause_chat_window)
        // The `!!` makes construction fail at once if the drawable cannot be loaded. The tint is
        // applied to this instance only.
        pauseDrawable = AppCompatResources.getDrawable(appCtx, R.drawable.ic_pause_chat_window)!!
        pauseDrawable.setColorFilter(
            SalesIQUtil.getColorAttribute(appCtx, R.attr.colorAccent), PorterDuff.Mode.SRC_ATOP
        )
    }

    /**
     * Refreshes the current holder's seek bar from the player position and schedules itself again
     * after 100 ms. The loop ends when the holder or the player becomes null, or when a caller
     * removes the pending message. Returning false for any other message lets the Handler fall
     * back to its own handling.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == messageUpdateSeekBar && currentPlayingHolder != null && mMediaPlayer != null) {
            currentPlayingHolder?.seekBarProgress?.progress = mMediaPlayer?.currentPosition ?: 0
            // The repost always goes to uiUpdateHandler, whichever handler delivered the first
            // tick.
            uiUpdateHandler.sendEmptyMessageDelayed(messageUpdateSeekBar, 100)
            return true
        }
        return false
    }


    /**
     * Values 101, 10, 12, 100, 102 and 103 map straight to single-purpose layouts. Every other
     * value is read as side*20 + category. Encoded values run at most up to 2*20+11 = 51, so they
     * never collide with the fixed codes.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view: View
        // Each fixed code returns early, so the base bubble layout below is built only for encoded
        // message types.
        if (viewType == 101) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.chat_message_date_viewholder, parent, false)
            return ChatMessageDateViewHolder(view)
        }
        if (viewType == 10) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.chat_header_visitor_info, parent, false)
            return ChatHeaderInfoViewHolder(view)
        }
        if (viewType == 12) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.load_more_message, parent, false)
            return ChatLoadMoreViewHolder(view)
        }
        if (viewType == 100) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.chat_info_end_timer_viewholder, parent, false)
            return ChatMessageEndSessionViewHolder(view)
        }
        if (viewType == 102) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.chat_info_viewholder, parent, false)
            return ChatMessageInfoViewHolder(view)
        }
        if (viewType == 103) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.chat_scroll_loader, parent, false)
            return ChatScrollLoaderViewHolder(view)
        } else {
            // Example: 44 gives main 2 (right side, END gravity) and sub 4 (image/video bubble). A
            // value of 0, which getItemViewType returns for unknown categories, gives main 0, so
            // no gravity is set, and sub 0, so the holder stays unhandled.
            val mainViewType = viewType / 20
            val subViewType = viewType % 20

            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.chat_base_viewholder, parent, false)

            // Base ViewHolder view elements
            val messageHolderParent: LinearLayout = view.findViewById(R.id.message_holder_parent)
            val baseContainer: LinearLayout = view.findViewById(R.id.base_message_container)

            // Main type 1 (LEFT) aligns the bubble to the start and 2 (RIGHT) to the end. Any
            // other value keeps the layout's own gravity.
            if (mainViewType == 1) {
                baseContainer.gravity = Gravity.START
            } else if (mainViewType == 2) {
                baseContainer.gravity = Gravity.END
            }
            // Read once at creation and used as each bubble's maxWidth. It is not updated if the
            // RecyclerView is later resized.
            val parentWidth = parent.measuredWidth

            // Default viewholder : Unsupported type
            val emptyMessageTypeView =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.chat_message_empty_view, parent, false)
            // Stays as the fallback holder unless one of the sub-type checks below matches. Only
            // one check can match, because each compares against a different value.
            var baseMessageViewholder: RecyclerView.ViewHolder =
                UnhandledMessageViewHoder(emptyMessageTypeView)

            if (subViewType == 1) {
                // TEXT TYPE
                val textBubble = LayoutInflater.from(parent.context)
                    .inflate(R.layout.chat_text_viewholder, parent, false)
                val chatBubble: CustomChatBubble =
                    textBubble.findViewById(R.id.text_message_parent)
                chatBubble.maxWidth = parentWidth

                // Index 1 places the bubble after the first child of message_holder_parent, so the
                // base layout's first child stays in front of the message content.
                messageHolderParent.addView(chatBubble, 1)
                baseMessageViewholder = ChatTextMessageViewHolder(view, chatDetails, this, this, scrollToPosition)
            }
            if(subViewType == 3) {
                // TYPING TYPE
                val textBubble = LayoutInflater.from(parent.context)
                    .inflate(R.layout.chat_typing_text_viewholder, parent, false)
                val chatBubble: CustomChatBubble =
                    textBubble.findViewById(R.id.text_message_parent)
                chatBubble.maxWidth = parentWidth

                messageHolderParent.addView(chatBubble, 1)
                baseMessageViewholder = ChatTextTypingMessageViewHolder(view, chatDetails, this, this)
            }
            if (subViewType == 11) {
                val textBubble = LayoutInflater.from(parent.context)
                    .inflate(R.layout.chat_message_deleted_view_holder, parent, false)
                val chatBubble: CustomChatBubble =
                    textBubble.findViewById(R.id.text_message_parent)
                chatBubble.maxWidth = parentWidth

                messageHolderParent.addView(chatBubble, 1)
                baseMessageViewholder = ChatMessageDeletedViewHolder(view, chatDetails, this, this)
            }
            if (subViewType == 4) {
                //IMAGE / VIDEO TYPE
                val imageBubble = LayoutInflater.from(parent.context).inflate(
                    R.layout.chat_message_image_video_view_holder, parent, false
                )
                val chatBubble: CustomChatBubble =
                    imageBubble.findViewById(R.id.image_message_parent)
                chatBubble.maxWidth = parentWidth

                // The inner image bubble gets the same width limit through its own setter, in
                // addition to the outer bubble's maxWidth.
                val imageChatBubble = chatBubble.findViewById<CustomImageChatBubble>(R.id.image_bubble_parent)
                imageChatBubble?.setCustomMaxWidth(parentWidth)

                messageHolderParent.addView(chatBubble, 1)
                baseMessageViewholder = ChatImageVideoMessageViewHolder(
                    view, chatDetails, this, this,
                    scrollToPosition,
                    cancelUpload,
                    resendMessage,
                    getUploadJobs
                )
            }
            if (subViewType == 2) {
                // FILE TYPE
                val fileBubble = LayoutInflater.from(parent.context)
                    .inflate(R.layout.chat_message_file_view_holder, parent, false)
                val chatBubble: CustomChatBubble =
                    fileBubble.findViewById(R.id.file_message_parent)
                chatBubble.maxWidth = parentWidth

                messageHolderParent.addView(chatBubble, 1)
                baseMessageViewholder = ChatFileMessageViewHolder(
                    view, chatDetails, this,
                    this, parentWidth, scrollToPosition,
                    cancelUpload,
                    resendMessage,
                    getUploadJobs
                    )
            }
            if (subViewType == 5) {
                //AUDIO TYPE
                val audioBubble = LayoutInflater.from(parent.context).inflate(
                    R.layout.chat_audio_message_view_holder, parent, false
                )
                val chatBubble: CustomChatBubble =
                    audioBubble.findViewById(R.id.audio_message_parent)
                chatBubble.maxWidth = parentWidth

                messageHolderParent.addView(chatBubble, 1)
                baseMessageViewholder = ChatAudioMessageViewHolder(view, chatDetails, this, this, scrollToPosition,
                    cancelUpload, resendMessage, getUploadJobs, setSwipeListener)
            }
            if (subViewType == 6) {
                //LINE BREAK DIVIDE TYPE
                val lineBreakItem = LayoutInflater.from(parent.context).inflate(
                    R.layout.chat_message_line_break_view_holder, parent, false
                )
                val chatDivider: LinearLayout = lineBreakItem
                    .findViewById(R.id.line_break_view_container)

                // The width of this view is set manually.
                val desiredWidth = 0.74 * parentWidth
                val lineBreakLayoutParams = lineBreakItem.layoutParams as ViewGroup.MarginLayoutParams
                lineBreakLayoutParams.width = desiredWidth.toInt()
                lineBreakItem.layoutParams = lineBreakLayoutParams

                messageHolderParent.addView(chatDivider,1)
                baseMessageViewholder = ChatMessageLineBreakViewHolder(view, chatDetails, this, this)
            }
            if(subViewType == 8) {
                //BOT Articles Type View
                val articlesViewBubble = LayoutInflater.from(parent.context).inflate(
                    R.layout.chat_message_bot_articles_viewholder, parent, false)
                val chatBubble: CustomChatBubble =
                    articlesViewBubble.findViewById(R.id.article_message_parent)
                // Article bubbles use a 0.64 width ratio together with the parent width, unlike
                // text, file, image and audio bubbles, which set only maxWidth.
                chatBubble.widthRatio = 0.64
                chatBubble.maxWidth = parentWidth

                // Bot-article bubbles are appended at the end of message_holder_parent rather than
                // inserted at index 1 like the other bubbles.
                messageHolderParent.addView(chatBubble)
                baseMessageViewholder = ChatBotArticlesMessageViewHolder(view,
                    chatDetails, this, this, scrollToPosition)
            }
            if(subViewType == 9) {
                //ARTICLE Type View
                val articleViewBubble = LayoutInflater.from(parent.context).inflate(
                    R.layout.chat_message_article_viewholder, parent, false)
                val chatBubble: CustomChatBubble =
                    articleViewBubble.findViewById(R.id.article_message_parent)
                chatBubble.widthRatio = 0.64
                chatBubble.maxWidth = parentWidth

                messageHolderParent.addView(chatBubble,1)
                baseMessageViewholder = ChatArticleMessageViewHolder(view,
                    chatDetails, this, this, scrollToPosition)
            }
            // The holder always wraps the base view, not the inner bubble, so holders can reach
            // both the base container and the inserted bubble.
            return baseMessageViewholder
        }
    }

    /**
     * Full bind. Message items are dispatched by holder class; text holders also receive
     * redirectToMessage and info holders receive mItemClickListener. Date, load-more and header
     * items bind only when the holder has the matching class. Any remaining pairing falls through
     * to the scroll-loader check.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item is checked before the holder because one Message can land in several holder
        // classes, depending on the view type that getItemViewType chose for it.
        if (currentList[position] is TranscriptMessage.Message) {
            val message = currentList[position] as TranscriptMessage.Message
            if (holder is ChatTextMessageViewHolder) {
                holder.bind(message, redirectToMessage)
            } else if (holder is ChatImageVideoMessageViewHolder) {
                holder.bind(message)
            } else if (holder is ChatFileMessageViewHolder) {
                holder.bind(message)
            } else if (holder is ChatAudioMessageViewHolder) {
                holder.bind(message)
            } else if (holder is ChatTextTypingMessageViewHolder) {
                holder.bind(message)
            } else if (holder is ChatMessageDeletedViewHolder) {
                holder.bind(message)
            } else if (holder is ChatMessageInfoViewHolder) {
                holder.bind(message, mItemClickListener)
            } else if (holder is ChatMessageEndSessionViewHolder) {
                holder.bind(message)
            } else if (holder is ChatMessageLineBreakViewHolder) {
                holder.bind(message)
            } else if(holder is ChatBotArticlesMessageViewHolder) {
                holder.bind(message)
            } else if(holder is ChatArticleMessageViewHolder) {
                holder.bind(message)
            }
        } else if(currentList[position] is TranscriptMessage.Date && holder is ChatMessageDateViewHolder) {
            holder.bind(currentList[position] as TranscriptMessage.Date)
        } else if (currentList[position] is TranscriptMessage.LoadMore && holder is ChatLoadMoreViewHolder) {
            holder.bind(currentList[position] as TranscriptMessage.LoadMore, loadMoreCallBack)
        } else if (currentList[position] is TranscriptMessage.VisitorInfoHeader && holder is ChatHeaderInfoViewHolder) {
            holder.bind(currentList[position] as TranscriptMessage.VisitorInfoHeader)
        } else if(holder is ChatScrollLoaderViewHolder) {
            holder.bind()
        }
    }

    /**
     * Partial bind. Only the first payload is read, and only when it is a Payload. Passing an
     * empty list to super makes RecyclerView fall back to the full onBindViewHolder above, which
     * is how every branch below asks for a complete rebind.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // A missing or foreign payload goes to super unchanged. With an empty list that means a
        // full bind.
        if (payloads.isNotEmpty() && payloads[0] is Payload) {
            if (holder is ChatTextMessageViewHolder) {
                // Text bubbles handle a highlight and a status change in place.
                // UpdateDownloadProgress hits the else branch and rebinds fully.
                when (payloads[0] as Payload) {
                    Payload.Highlight -> {
                        holder.animateBackground()
                    }
                    Payload.UpdateMessageStatus -> {
                        if (currentList[position] is TranscriptMessage.Message) {
                            val message = currentList[position] as TranscriptMessage.Message
                            holder.setBaseMsgStatus(message.status, message.meta)
                        }
                    }
                    else -> super.onBindViewHolder(holder, position, mutableListOf())
                }
            } else if (holder is ChatImageVideoMessageViewHolder) {
                when (payloads[0] as Payload) {
                    Payload.Highlight -> {
                        holder.animateBackground()
                    }
                    Payload.UpdateDownloadProgress -> {
                        if (currentList[position] is TranscriptMessage.Message) {
                            val message = currentList[position] as TranscriptMessage.Message
                            // A progress of 32 or null forces a full rebind. Any other value only
                            // moves the progress bar. Example: progress 57 calls
                            // updateProgressBar(57) and leaves the rest of the bubble as it is.
                            if (message.progress == 32 || message.progress == null) {
                                super.onBindViewHolder(holder, position, mutableListOf())
                            } else {
                                holder.updateProgressBar(message.progress!!)
                            }
                        }
                    }
                    Payload.UpdateMessageStatus -> {
                        if (currentList[position] is TranscriptMessage.Message) {
                            val message = currentList[position] as TranscriptMessage.Message
                            // Only status 6 is applied in place, without a full rebind. Any other
                            // status rebinds the whole bubble.
                            when (message.status) {
                                6 -> {
                                    holder.setMsgStatus(
                                        message.status,
                                        false,
                                        message.meta
                                    )
                                }
                                else -> super.onBindViewHolder(holder, position, mutableListOf())
                            }
                        }
                    }
                }
            } else if (holder is ChatFileMessageViewHolder) {
                when (payloads[0] as Payload) {
                    Payload.Highlight -> {
                        holder.animateBackground()
                    }
                    Payload.UpdateDownloadProgress -> {
                        if (currentList[position] is TranscriptMessage.Message) {
                            val message = currentList[position] as TranscriptMessage.Message
                            if (message.progress == 32 || message.progress == null) {
                                super.onBindViewHolder(holder, position, mutableListOf())
                            } else {
                                holder.updateProgressBar(message.progress!!)
                            }
                        }
                    }
                    Payload.UpdateMessageStatus -> {
                        if (currentList[position] is TranscriptMessage.Message) {
                            val message = currentList[position] as TranscriptMessage.Message
                            when (message.status) {
                                6 -> {
                                    holder.setBaseMsgStatus(
                                        message.status
                                    )
                                }
                                else -> super.onBindViewHolder(holder, position, mutableListOf())
                            }
                        }
                    }
                }
            } else if (holder is ChatAudioMessageViewHolder) {
                when (payloads[0] as Payload) {
                    Payload.Highlight -> {
                        holder.animateBackground()
                    }
                    Payload.UpdateDownloadProgress -> {
                        if (currentList[position] is TranscriptMessage.Message) {
                            val message = currentList[position] as TranscriptMessage.Message
                            if (message.progress == 32 || message.progress == null) {
                                super.onBindViewHolder(holder, position, mutableListOf())
                            } else {
                                holder.updateProgressBar(message.progress!!)
                            }
                        }
                    }
                    // Audio bubbles always rebind fully on a status change, even though their
                    // progress updates are handled in place.
                    Payload.UpdateMessageStatus -> {
                        if (currentList[position] is TranscriptMessage.Message) {
                            super.onBindViewHolder(holder, position, mutableListOf())
                        }
                    }
                }
            } else if(holder is ChatBotArticlesMessageViewHolder) {
                // Bot-article bubbles have no progress bar, so a progress payload triggers a full
                // rebind, while a status change is set directly.
                when (payloads[0] as Payload) {
                    Payload.Highlight -> {
                        holder.animateBackground()
                    }
                    Payload.UpdateDownloadProgress -> {
                        super.onBindViewHolder(holder, position, mutableListOf())
                    }
                    Payload.UpdateMessageStatus -> {
                        if (currentList[position] is TranscriptMessage.Message) {
                            val message = currentList[position] as TranscriptMessage.Message
                            holder.setMsgStatus(message.status)
                        }
                    }
                }
            } else if(holder is ChatArticleMessageViewHolder) {
                when (payloads[0] as Payload) {
                    Payload.Highlight -> {
                        holder.animateBackground()
                    }
                    Payload.UpdateDownloadProgress -> {
                        super.onBindViewHolder(holder, position, mutableListOf())
                    }
                    Payload.UpdateMessageStatus -> {
                        if (currentList[position] is TranscriptMessage.Message) {
                            val message = currentList[position] as TranscriptMessage.Message
                            holder.setMsgStatus(message.status)
                        }
                    }
                }
            }
        } else {
            // Covers an empty payload list, which happens on a plain notify or when
            // getChangePayload returns null.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Counts every row in the list, including date, header, load-more and loader rows, not just
     * messages.
     */
    override fun getItemCount(): Int {
        return currentList.size
    }
    /**
     * Non-message rows get fixed codes. Messages with neither LEFT nor RIGHT side are info rows
     * and keep their category as the view type. Side messages return side*20 + category. Items of
     * any other TranscriptMessage type fall through to 103, the scroll loader.
     */
    override fun getItemViewType(position: Int): Int {
        if(currentList[position] is TranscriptMessage.Date) {
            return 101
        } else if (currentList[position] is TranscriptMessage.VisitorInfoHeader) {
            return 10
        } else if(currentList[position] is TranscriptMessage.LoadMore) {
            return 12
        } else if(currentList[position] is TranscriptMessage.Message) {
            val msg = currentList[position] as TranscriptMessage.Message
            // Info categories 101 and 103 reuse the date and loader view types. 104 and every
            // unknown category are shown with the generic info layout, 102.
            if (msg.side != MessageSide.LEFT && msg.side != MessageSide.RIGHT) {
                return when (msg.category) {
                    102 -> 102
                    101 -> 101
                    103 -> 103
                    100 -> 100
                    104 -> 102
                    // Unsupported info categories
                    else -> 102
                }
            }
            // Any side other than LEFT reaching this point is treated as RIGHT, because non-side
            // messages have already returned.
            val sideType = if (msg.side == MessageSide.LEFT) 1 else 2
            var lineBreakBubble = false
            // Two texts become a divider row: "---" in a category 1 message, or "***" when the
            // meta has both mask and restrict set to true. A "***" without both flags stays an
            // ordinary bubble of its category.
            if ((msg.textToDisplay != null) &&  ((msg.textToDisplay == "---" && msg.category != null && msg.category == 1)
                        || (msg.textToDisplay == "***" && msg.meta != null && (msg.meta!!.mask == true) && (msg.meta!!.restrict == true)))
            ) {
                //Line Break / Line Mask Bubble
                lineBreakBubble = true
            }
            // Example: a left-side "---" text gives 1*20+6 = 26, which onCreateViewHolder builds
            // as the line-break holder with START gravity.
            if (lineBreakBubble) {
                return sideType * 20 + 6
            }
            // View type encodes the side (x20) and the message category
            return when (msg.category) {
                // Example: a right-side category 1 text gives 2*20+1 = 41. Categories without a
                // branch, such as 6 or 7, return 0 and get the unhandled holder.
                1 -> sideType * 20 + 1
                3 -> sideType * 20 + 3
                4 -> sideType * 20 + 4
                2 -> sideType * 20 + 2
                5 -> sideType * 20 + 5
                8 -> sideType * 20 + 8
                9 -> sideType * 20 + 9
                11 -> sideType * 20 + 11
                else -> 0
            }
        }
        // Any other TranscriptMessage type ends here and is shown as the scroll loader.
        return 103
    }

    /**
     * Replaces mMediaPlayer with a new player for the file and starts it at once. It does not
     * release an earlier player, so callers are expected to stop the previous one first. Any
     * failure while creating, configuring or starting, including a null player from create, ends
     * in the catch and shows a short toast.
     */
    fun startMediaPlayer(audioFile: File) {
        try {
            mMediaPlayer = MediaPlayer.create(
                SalesIQApplication.getAppContext(),
                Uri.fromFile(audioFile)
            )
            mMediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
            // On completion the player releases itself, which also resets the current holder's UI
            // and the playing id.
            mMediaPlayer!!.setOnCompletionListener { releaseMediaPlayer() }
            mMediaPlayer!!.start()
        } catch (e: Throwable) {
            Toast.makeText(
                SalesIQApplication.getAppContext(),
                R.string.can_not_play_audio,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Points the shared audio state at this holder and syncs its seek bar with the player's
     * duration and position. A playing player starts the 100 ms tick loop and shows the white
     * pause icon. A paused player cancels pending ticks and shows the white play icon. Nothing
     * happens when no player exists.
     */
    fun updateAudioPlayingUI(chatAudioMessageViewHolder: ChatAudioMessageViewHolder) {
        if (mMediaPlayer != null) {
            currentPlayingHolder = chatAudioMessageViewHolder
            currentPlayingHolder?.seekBarProgress?.max = mMediaPlayer!!.duration
            currentPlayingHolder?.seekBarProgress?.progress = mMediaPlayer!!.currentPosition
            currentPlayingHolder?.seekBarProgress?.isEnabled = true
            val appCtx = SalesIQApplication.getAppContext()
            if (mMediaPlayer!!.isPlaying) {
                // Posts only the first tick. handleMessage keeps the loop going from there.
                audioUiUpdateHandler.sendEmptyMessageDelayed(messageUpdateSeekBar, 100)
                pauseDrawable = SalesIQUtil.changeDrawableColor(
                    appCtx,
                    R.drawable.ic_pause_chat_window,
                    SalesIQUtil.getColorAttribute(appCtx, R.attr.pure_white)
                )
                currentPlayingHolder?.controlButton?.setImageDrawable(pauseDrawable)
            } else {
                // Removes only ticks queued on uiUpdateHandler. A first tick still pending on
                // audioUiUpdateHandler is cleared only by updateNonPlayingUI.
                uiUpdateHandler.removeMessages(messageUpdateSeekBar)
                playDrawable =
                    SalesIQApplication.getAppContext().resources.getDrawable(R.drawable.ic_play_chat_window)
                playDrawable = SalesIQUtil.changeDrawableColor(
                    SalesIQApplication.getAppContext(),
                    R.drawable.ic_play_chat_window,
                    SalesIQUtil.getColorAttribute(appCtx, R.attr.pure_white)
                )
                currentPlayingHolder?.controlButton?.setImageDrawable(playDrawable)
            }
        }
    }

    /**
     * Resets a holder to the stopped look: seek bar disabled at 0 and the white play icon. Pending
     * ticks are cancelled only when this holder is the current one, so resetting some other holder
     * leaves the active seek-bar loop running.
     */
    fun updateNonPlayingUI(chatAudioMessageViewHolder: ChatAudioMessageViewHolder) {
        if (chatAudioMessageViewHolder == currentPlayingHolder) {
            audioUiUpdateHandler.removeMessages(messageUpdateSeekBar)
            uiUpdateHandler.removeMessages(messageUpdateSeekBar)
        }
        chatAudioMessageViewHolder.seekBarProgress.isEnabled = false
        chatAudioMessageViewHolder.seekBarProgress.progress = 0
        playDrawable = SalesIQUtil.changeDrawableColor(
            SalesIQApplication.getAppContext(),
            R.drawable.ic_play_chat_window,
            SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), R.attr.pure_white)
        )
        chatAudioMessageViewHolder.controlButton.setImageDrawable(playDrawable)
    }

    /**
     * Expects mMediaPlayer to be non-null; stopPlayer is the guarded entry point. The holder UI is
     * reset before the player is released, and the playing id goes back to -1.
     */
    fun releaseMediaPlayer() {
        if (currentPlayingHolder != null) {
            updateNonPlayingUI(currentPlayingHolder!!)
        }
        // After release the reference is cleared, so the next handleMessage check fails and the
        // tick loop stops on its own.
        mMediaPlayer!!.release()
        mMediaPlayer = null
        putCurrentPlayingId(-1)
    }

    /**
     * Use this instead of releaseMediaPlayer when it is unknown whether a player exists. It does
     * nothing when none does.
     */
    fun stopPlayer() {
        if (mMediaPlayer != null) {
            releaseMediaPlayer()
        }
    }

    /**
     * Only swaps the reference. It does not touch seek bars, icons or pending ticks.
     */
    fun putCurrentPlayingHolder(chatAudioMessageViewHolder: ChatAudioMessageViewHolder?) {
        currentPlayingHolder = chatAudioMessageViewHolder
    }

    fun putCurrentPlayingId(id: Int) {
        currentPlayingId = id
    }

    /**
     * Forwards a tap only for a Message whose status is 2 and whose cache name, built from
     * clientMessageId, uid and time, is not already in AttachmentDownloadUtil.downloadList.
     * Positions outside the current list are ignored.
     */
    override fun onMessageClick(position: Int) {
        if (position in 0..<currentList.size) {
            val message = currentList[position] as? TranscriptMessage.Message
            // isFailed stays false for non-message rows, so the `!!` below is reached only when
            // message is non-null.
            var isFailed = false
            if (message != null) {
                isFailed = message.status == 2
            }
            if (isFailed && !AttachmentDownloadUtil.downloadList.contains(
                    MessagesUtil.getFileCacheName(
                        message!!.clientMessageId, message.uid,
                        message.time
                    )
                )
            ) {
                chatTranscriptListener.onMessageClick(message)
            }
        }
    }

    /**
     * Forwards a tap on a deleted-message bubble. Out-of-range positions and non-message rows are
     * dropped.
     */
    override fun onDeletedClick(position: Int) {
        if (position in 0..<currentList.size) {
            val message = currentList[position] as? TranscriptMessage.Message
            if (message != null) {
                chatTranscriptListener.onDeletedClick(message)
            }
        }
    }

    override fun onEditedTextClick(position: Int) {
        if (position in 0..<currentList.size) {
            val message = currentList[position] as? TranscriptMessage.Message
            if (message != null) {
                chatTranscriptListener.onEditedClick(message)
            }
        }
    }

    /**
     * Long presses are forwarded only for categories 1, 2, 4, 5, 9 and 11. Categories such as 3 or
     * 8, and every other category, are ignored.
     */
    override fun onMessageLongClick(position: Int) {
        if (position in 0..<currentList.size) {
            val message = currentList[position] as? TranscriptMessage.Message
            if (message != null) {
                when (message.category) {
                    1,
                    4,
                    5,
                    11,
                    9,
                    2 -> chatTranscriptListener.onMessageLongClick(message)
                }
            }
        }
    }

    /**
     * The calls from here down are forwarded without any list check, because they carry ids and
     * names rather than adapter positions.
     */
    override fun onImageMessageClick(id: String, time: Long, sendername: String) {
        chatTranscriptListener.onImageMessageClick(id, time, sendername)
    }

    override fun onVisitorImageClicked() {
        chatTranscriptListener.onVisitorImageClicked()
    }

    override fun onFileMessageClick(fileName: String, fileExt: String) {
        chatTranscriptListener.onFileMessageClick(fileName, fileExt)
    }

    /**
     * The masked-message lookup is delegated, and the result goes back to the holder through the
     * given MaskedMessageListener.
     */
    override fun getMaskedMessage(message: TranscriptMessage.Message, maskedMessageListener: MaskedMessageListener) {
        chatTranscriptListener.getMaskedMessage(message, maskedMessageListener)
    }

    /**
     * Payload kinds understood by the partial onBindViewHolder. getChangePayload never returns
     * Highlight, so that kind reaches the adapter only when a notify call passes it explicitly.
     */
    enum class Payload {
        Highlight,
        UpdateDownloadProgress,
        UpdateMessageStatus
    }

    companion object {
        /**
         * Kept in the companion, so one value is shared by every adapter instance in the process.
         */
        private var isShowCallAgain: Boolean = false

        fun showCallAgain(isShowCallAgain: Boolean) {
            this.isShowCallAgain = isShowCallAgain
        }

        /**
         * Messages are matched by id, and the other rows by equality. Content checks compare only
         * the fields that each row type shows. When contents differ, getChangePayload picks a
         * cheap partial update where one applies.
         */
        private val diffUtilCallBack = object : DiffUtil.ItemCallback<TranscriptMessage>() {
            override fun areItemsTheSame(
                oldItem: TranscriptMessage,
                newItem: TranscriptMessage
            ): Boolean {
                // Matching by id lets an edited or status-changed message count as the same row,
                // so it is updated rather than removed and inserted again.
                return if (
                    oldItem is TranscriptMessage.Message &&
                    newItem is TranscriptMessage.Message
                ) {
                    oldItem.id == newItem.id
                } else {
                    oldItem == newItem
                }
            }

            // Date, header and load-more rows count as unchanged when their displayed field
            // matches, even if other fields differ. Messages use full equality.
            override fun areContentsTheSame(
                oldItem: TranscriptMessage,
                newItem: TranscriptMessage
            ): Boolean {
                if (
                    oldItem is TranscriptMessage.Message &&
                    newItem is TranscriptMessage.Message
                ) {
                    // Any differing field makes the contents unequal, and getChangePayload then
                    // decides whether a partial update is enough.
                    return oldItem == newItem
                } else if (
                    oldItem is TranscriptMessage.Date &&
                    newItem is TranscriptMessage.Date
                ) {
                    return oldItem.date == newItem.date
                } else if (
                    oldItem is TranscriptMessage.VisitorInfoHeader &&
                    newItem is TranscriptMessage.VisitorInfoHeader
                ) {
                    return oldItem.name == newItem.name
                } else if (
                    oldItem is TranscriptMessage.LoadMore &&
                    newItem is TranscriptMessage.LoadMore
                ) {
                    return oldItem.toTime == newItem.toTime
                }
                // Reached when the two items are of different types. Plain equality decides.
                return oldItem == newItem
            }

            // A progress change wins over a status change. Example: progress going from 40 to 60
            // while the status also changes returns only UpdateDownloadProgress. A change to null,
            // or a change in any other field, returns null.
            override fun getChangePayload(
                oldItem: TranscriptMessage,
                newItem: TranscriptMessage
            ): Any? {
                if (
                    oldItem is TranscriptMessage.Message &&
                    newItem is TranscriptMessage.Message
                ) {
                    // A new progress of null never counts as a progress change, so a download that
                    // clears its progress falls through to the status check.
                    if (
                        oldItem.progress != newItem.progress &&
                        newItem.progress != null
                    ) {
                        return Payload.UpdateDownloadProgress
                    } else if (
                        oldItem.status != newItem.status &&
                        newItem.status != null
                    ) {
                        return Payload.UpdateMessageStatus
                    }
                }
                // Null makes ListAdapter send the change with no payload, which ends in a full
                // bind through the empty-payload path.
                return null
            }
        }
    }
}
