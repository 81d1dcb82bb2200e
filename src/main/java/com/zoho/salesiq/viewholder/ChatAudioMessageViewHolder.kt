/*
 * Renders one audio message in a chat list and lets the user play, download, upload or cancel its
 * audio file. bind fills the shared chat bubble from a TranscriptMessage, reads the playback
 * length from a fully downloaded local file, then setFile chooses which control to show: download,
 * retry, progress or play. Downloads are tracked by a cache-name key in
 * AttachmentDownloadUtil.downloadList, and uploads through the getUploadJobs, resendMessage and
 * cancelUpload callbacks. Playback runs through the adapter's single mediaPlayer, with
 * currentPlayingId and currentPlayingHolder marking which holder owns it. The isDownloading and
 * isUploading flags keep a second tap from starting a transfer that is already running.
 */
package com.zoho.salesiq.viewholder

import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.util.Linkify
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible

import com.zoho.salesiq.R
import com.zoho.salesiq.RemoteConfig
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.adapter.ChatAdapter
import com.zoho.salesiq.customview.CustomChatBubble
import com.zoho.salesiq.domain.messages.entities.MessageSide
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.interfaces.ChatAdapterListener
import com.zoho.salesiq.ktx.applyRoundedCorners
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil
import com.zoho.salesiq.smilies.SmileyParser
import com.zoho.salesiq.util.AttachmentDownloadUtil
import com.zoho.salesiq.util.ChatDetails
import com.zoho.salesiq.util.MarkDownUtil
import com.zoho.salesiq.util.SalesIQUtil
import com.zoho.salesiq.util.SalesIQUtil.getColorAttribute

import java.io.File

import kotlinx.coroutines.Job

/**
 * The holder for audio messages, built on ChatMessageBaseViewHolder. The constructor lambdas
 * connect it to upload handling: cancelUpload and the getUploadJobs lookup take a clientMessageId,
 * and resendMessage takes the whole message. setSwipeListener turns the list's swipe gesture off
 * and back on while the seek bar is being dragged.
 */
class ChatAudioMessageViewHolder(
    view: View,
    chatDetails: ChatDetails,
    chatAdapterListener: ChatAdapterListener,
    chatAdapter: ChatAdapter,
    scrollToPosition: (Int, String) -> Unit,
    val cancelUpload: (String) -> Unit,
    val resendMessage: (TranscriptMessage.Message) -> Unit,
    val getUploadJobs: () -> Map<String, Job>,
    val setSwipeListener: (Boolean) -> Unit
) : ChatMessageBaseViewHolder(
    view,
    chatDetails,
    chatAdapterListener,
    chatAdapter,
    scrollToPosition
),
    View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private val audioMessageParent: CustomChatBubble =
        view.findViewById(R.id.audio_message_parent)
    /**
     * Progress units are passed straight to the adapter's mediaPlayer.seekTo when the user drags.
     * The bar's range must therefore match the player's position units.
     */
    val seekBarProgress: SeekBar = view.findViewById(R.id.sbProgress)
    val controlButton: ImageView = view.findViewById(R.id.control_button)
    private val audioDurationView: TextView = view.findViewById(R.id.audio_duration)
    private val audioProgressBarParent: RelativeLayout =
        view.findViewById(R.id.audio_progress_parent)
    private val indeterminateProgressBar: ProgressBar =
        view.findViewById(R.id.indeterminate_progress_bar)
    private val audioProgressBar: ProgressBar = view.findViewById(R.id.audio_download_progress_bar)
    private val progressBarCancelIcon: ImageView = view.findViewById(R.id.progress_cancel_icon)
    private val downloadIcon: ImageView = view.findViewById(R.id.download_icon)
    private val controlButtonContainer: RelativeLayout =
        view.findViewById(R.id.control_button_container)
    private val downloadButtonContainer: RelativeLayout =
        view.findViewById(R.id.download_button_container)
    /**
     * Holds the adapter position from the last bind call, or -1 if the holder has never been
     * bound.
     */
    private var currentPosition: Int = -1
    /**
     * Starts untinted in init and is replaced in each bind by a copy tinted pure_white. setFile
     * shows that tinted copy.
     */
    private var playDrawable: Drawable? = null
    /**
     * The thumb is shared with the seek bar. setDefaultSeekBarProgress dims it, and setFile gives
     * it the accent colour again at full alpha once the file is playable.
     */
    private var progressThumb: Drawable = ResourcesCompat.getDrawable(
        view.resources, R.drawable.audio_message_custom_thumb,
        view.context.theme
    )!!
    /**
     * Tinted white in init. setRetryIcon replaces it with a copy tinted by chat side each time it
     * is shown.
     */
    var retryDrawable: Drawable = ResourcesCompat.getDrawable(
        view.resources, R.drawable.ic_retry_chat_window,
        view.context.theme
    )!!

    /**
     * Tinted in place on every setDownloadIcon call, because this one instance is reused.
     */
    var downloadIconDrawable: Drawable = ResourcesCompat.getDrawable(
        view.resources, R.drawable.ic_download,
        view.context.theme
    )!!
    private var cancelDrawable: Drawable? = null
    /**
     * Set while a download started or restored by this holder is running. downloadOrUploadFile
     * checks it so a second tap does not start a second download.
     */
    private var isDownloading: Boolean = false
    /**
     * Set while an upload is in progress. setFile turns it on for status 5 and off for status 2,
     * and cancelDownloadOrUpload clears it.
     */
    private var isUploading: Boolean = false
    /**
     * The same drawable instance is used as the background of the control, progress and download
     * containers.
     */
    val backgroundDrawable: Drawable = SalesIQUtil.changeDrawableColor(
        view.context,
        R.drawable.chat_message_audio_control_button_background,
        getColorAttribute(view.context, R.attr.colorAccent)
    )
    /**
     * True only when the message carries non-blank text. It decides the time and status layout,
     * the bubble's corners and whether the text view is shown.
     */
    var hasComment = false
    private var audioFile: File? = null


    init {

        seekBarProgress.setOnSeekBarChangeListener(this)


        // Posted so it runs later on the bubble's message queue rather than during construction.
        // The inner layout is set to 74% of the bubble's maxWidth; for example, a maxWidth of 400
        // px gives 296 px, and the flexbox is forced to the same width.
        audioMessageParent.post {

            val params = innerLayout?.layoutParams as ViewGroup.MarginLayoutParams

            params.width = (audioMessageParent.maxWidth * 0.74).toInt()

            innerLayout.layoutParams = params

            layoutFlexBox?.setWidthForced(params.width)
        }


        // updateProgressBar scales incoming progress by 100, so a progress value of 15 animates
        // the bar to 1500 of 3000, which is half full.
        audioProgressBar.max = 1000 * 3

        controlButtonContainer.setOnClickListener(this@ChatAudioMessageViewHolder)


        playDrawable = controlButton.context.resources.getDrawable(R.drawable.ic_play_chat_window, null)
        controlButton.setImageDrawable(playDrawable)
        seekBarProgress.thumb = progressThumb
        // Tapping the progress area cancels the running transfer. Tapping the download or retry
        // icon starts one.
        audioProgressBarParent.setOnClickListener { cancelDownloadOrUpload() }
        downloadIcon.setOnClickListener { downloadOrUploadFile() }


        retryDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)

        controlButtonContainer.setBackgroundDrawable(backgroundDrawable)
        // Rounds the inner layout by tenDpInPx in the accent colour. setComment later changes the
        // corner radii depending on whether there is a comment.
        innerLayout?.applyRoundedCorners(
            null,
            tenDpInPx.toInt(),
            SalesIQUtil.getColorAttribute(innerLayout.context, R.attr.colorAccent)
        )

    }


    /**
     * Puts the seek bar into its dimmed, not-yet-playable look. The thumb alpha is 256 * 0.38 =
     * 97.28, truncated to 97 out of 255. Both the thumb and the track are tinted with
     * tertiary_text.
     */
    private fun setDefaultSeekBarProgress() {
        val progrssBarlayerDrawable = seekBarProgress.progressDrawable as LayerDrawable
        (progrssBarlayerDrawable.getDrawable(0) as? GradientDrawable)?.cornerRadius =
            SalesIQUtil.dpToPxFloat(2f)
        progressThumb.colorFilter = PorterDuffColorFilter(
            getColorAttribute(progressBarCancelIcon.context, R.attr.tertiary_text),
            PorterDuff.Mode.SRC_ATOP
        )
        progressThumb.alpha = (256 * 0.38.toFloat()).toInt()

        seekBarProgress.progressDrawable.colorFilter = PorterDuffColorFilter(
            getColorAttribute(seekBarProgress.context, R.attr.tertiary_text),
            PorterDuff.Mode.SRC_ATOP
        )
    }

    /**
     * Rebinds this recycled holder to a message. It styles the bubble, shows the time and status,
     * reads the duration, chooses the file controls and sets the comment, in that order. setFile
     * depends on the playDrawable created earlier in this method.
     */
    fun bind(message: TranscriptMessage.Message) {
        // Cancels any colorAnimation left from the previous binding and clears the parent's
        // background, so a reused holder starts with no leftover colour.
        colorAnimation?.cancel()
        messageParent.setBackgroundColor(Color.TRANSPARENT)
        currentPosition = bindingAdapterPosition
        chatMessage = message
        var str: SpannableStringBuilder? = null
        // hasComment is reset here and set again only when the trimmed text is non-empty.
        hasComment = false
        // The text counts as a comment only if it is non-empty after trimming. Whitespace-only
        // text therefore leaves str null and hasComment false.
        if (!message.textToDisplay?.trim().isNullOrEmpty()) {
            str = SpannableStringBuilder(message.textToDisplay)

            // Markdown spans are applied only when the message lists markdown entries. Sent
            // messages (RIGHT side) use white as their last colour, and received messages use
            // font_primary_1.
            if (message.markDown.isNotEmpty()) {
                try {
                    MarkDownUtil.applyMarkDown(
                        itemView.context,
                        str,
                        Color.parseColor("#FF8A9C"),
                        SalesIQUtil.getColorAttribute(
                            SalesIQApplication.getAppContext(),
                            R.attr.font_primary_white
                        ),
                        SalesIQUtil.getColorAttribute(
                            SalesIQApplication.getAppContext(),
                            if (message.side == MessageSide.RIGHT)
                                R.attr.font_primary_white
                            else
                                R.attr.font_primary_1
                        ),
                        false,
                        2,
                        message.markDown,
                        null
                    )
                } catch (e: Throwable) {
                }
            }

            // Checked again after styling, so hasComment is true only when the styled text is not
            // blank.
            hasComment = str.isBlank().not()
        }


        showDisplayName(chatMessage?.canShowDisplayName)
        setChatSide(chatMessage?.side)
        setChatBubbleColor(chatMessage?.side)
        setDisplayName(chatMessage?.sender?.name, message.side)
        setReplyMessage(message.replyTo, message.side)
        setColors()

        showBaseProfilePicture(
            chatMessage?.canShowDisplayName,
            chatMessage?.sender?.id,
            chatMessage?.sender?.name
        )
        // Sets the delivery status indicator. The layout it uses depends on hasComment, so this
        // call must come after hasComment has been computed.
        chatMessage?.status?.let { setBaseMsgStatus(it) }


        // The time and status views are placed differently for a bubble with a comment and one
        // without, so both calls take hasComment.
        setTime(hasComment, SpannableStringBuilder(SalesIQUtil.getFormattedOldTime(chatMessage?.time)))

        setTimeStatusVisibility(hasComment)

        setDefaultSeekBarProgress()

        setViewColors()

        // A fresh copy of the play icon, tinted pure_white, is made on every bind. setFile and the
        // play state both display this copy.
        playDrawable = SalesIQUtil.changeDrawableColor(
            audioMessageParent.context, R.drawable.ic_play_chat_window,
            getColorAttribute(audioMessageParent.context, R.attr.pure_white)
        )

        try {
            // The duration is only read when the local file is fully downloaded
            if (chatMessage?.fileData?.file != null &&
                chatMessage?.fileData?.size == chatMessage?.fileData?.file?.length().toString()
            ) {
                audioFile = chatMessage!!.fileData?.file

                val uri = Uri.fromFile(chatMessage!!.fileData!!.file)

                val mmr = MediaMetadataRetriever()

                try {
                    mmr.setDataSource(audioMessageParent.context, uri)

                    // Converts milliseconds to a zero-padded mm:ss string. For example, 125000 ms
                    // gives 2 minutes and 5 seconds, shown as "02:05". If the metadata has no
                    // duration, "00:00" is shown.
                    mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.let {
                        val dur = Integer.parseInt(it)
                        val minutes = (dur / 1000 / 60).toString()
                        val sec = (dur / 1000 % 60).toString()
                        return@let "${if (minutes.length == 1) "0$minutes" else minutes}:${if (sec.length == 1) "0$sec" else sec}"
                    }.also { showAudioDuration(it ?: "00:00") }
                } finally {
                    // Releases the retriever in finally, so it is freed even when reading the data
                    // source or parsing the duration throws. The outer catch then shows "00:00".
                    mmr.release()
                }
            } else {
                showAudioDuration("00:00")
            }

        } catch (e: Throwable) {
            showAudioDuration("00:00")
        }

        chatMessage?.let { setFile(it) }

        chatMessage?.let { it1 -> setComment(it1, str) }

        // chatMessage was set to message earlier in bind, so it is non-null here.
        setIsEdited(chatMessage!!.isEdited)


        // Pressing the seek bar turns off the list's swipe gesture, and lifting or cancelling the
        // touch turns it back on. The listener returns false so the SeekBar still receives the
        // touch and moves its thumb.
        seekBarProgress.setOnTouchListener { _, event ->
            when (event?.action) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    setSwipeListener(true)
                }
                MotionEvent.ACTION_DOWN -> {
                    setSwipeListener(false)
                }
            }
            return@setOnTouchListener false
        }
    }

    /**
     * Tints the bubble and the text colours by chat side. Outgoing messages use outgoing_chat with
     * light secondary and tertiary text colours. Incoming messages use incoming_chat with
     * font_secondary.
     */
    private fun setViewColors() {

        if (chatSide == MessageSide.RIGHT)
            audioMessageParent.backgroundTintList = ColorStateList.valueOf(
                getColorAttribute(
                    audioMessageParent.context,
                    R.attr.outgoing_chat
                )
            )
        else
            audioMessageParent.backgroundTintList = ColorStateList.valueOf(
                getColorAttribute(
                    audioMessageParent.context,
                    R.attr.incoming_chat
                )
            )


        if (chatMessage?.side == MessageSide.RIGHT) {
            audioDurationView.setTextColor(
                ContextCompat.getColor(
                    audioDurationView.context,
                    R.color.secondary_text_color_light
                )
            )

            // The colour is only resolved when textEdited exists, so when it is absent on a
            // RIGHT-side message the time colour is left as it was.
            textEdited?.context?.let {
                ContextCompat.getColor(
                    it,
                    R.color.tertiary_text_color_light
                )
            }?.let { color ->
                textTime?.setTextColor(
                    color
                )
                textEdited?.setTextColor(
                    color
                )
            }
        } else {
            audioDurationView.setTextColor(
                getColorAttribute(
                    audioDurationView.context,
                    R.attr.font_secondary
                )
            )

            ContextCompat.getColor(
                audioDurationView.context,
                R.color.tertiary_text_color_light
            ).let { color ->

                textTime?.setTextColor(
                    color
                )

                textEditedDefault?.setTextColor(
                    color
                )
                textEdited?.setTextColor(
                    color
                )
            }

        }


        // The progress and download containers share the accent-tinted background with the play
        // control.
        audioProgressBarParent.background = backgroundDrawable
        downloadButtonContainer.background = backgroundDrawable

    }


    /**
     * Chooses the file controls for this message. The first check is whether a download is already
     * active under the message's cache name, so a holder rebound during a download shows its
     * progress again. After that the choice goes by status: 2 shows retry, 1 or 6 shows download
     * or play depending on the local file, 5 shows upload progress, and any other status shows
     * download. Nothing changes when fileData is null.
     */
    private fun setFile(chatMessage: TranscriptMessage.Message) {
        isDownloading = false
        chatMessage.let {
            if (chatMessage.fileData != null) {

                if (AttachmentDownloadUtil.downloadList.contains(
                        MessagesUtil.getFileCacheName(
                            it.clientMessageId, it.uid, it.time
                        )
                    )
                ) {
                    isDownloading = true
                    showProgressBar()
                    it.progress?.let { updateProgressBar(it) }
                    downloadIcon.visibility = View.GONE
                    downloadButtonContainer.visibility = View.GONE
                    controlButton.visibility = View.GONE
                    controlButtonContainer.visibility = View.GONE
                    // Resets the audio playing UI for this holder, because a message that is
                    // downloading cannot be the one playing.
                    chatAdapter.updateNonPlayingUI(this)
                } else if (chatMessage.status == 2) {
                    isUploading = false
                    chatAdapter.updateNonPlayingUI(this)
                    hideProgressBar()
                    downloadButtonContainer.visibility = View.VISIBLE
                    downloadIcon.visibility = View.VISIBLE
                    controlButton.visibility = View.GONE
                    controlButtonContainer.visibility = View.GONE
                    setRetryIcon()
                } else if (chatMessage.status == 1 || chatMessage.status == 6) {
                    // A missing local file, or one whose length differs from the stored size,
                    // counts as not downloaded. In that case the download icon is shown, which can
                    // also start an automatic download through setDownloadIcon.
                    if (chatMessage.fileData!!.file == null || chatMessage.fileData!!.size != chatMessage.fileData!!.file!!.length()
                            .toString()
                    ) {
                        hideProgressBar()
                        controlButton.visibility = View.GONE
                        controlButtonContainer.visibility = View.GONE
                        downloadIcon.visibility = View.VISIBLE
                        setDownloadIcon()
                        chatAdapter.updateNonPlayingUI(this)
                    } else {
                        hideProgressBar()
                        indeterminateProgressBar.visibility = View.GONE
                        downloadIcon.visibility = View.GONE
                        downloadButtonContainer.visibility = View.GONE
                        controlButton.visibility = View.VISIBLE
                        controlButtonContainer.visibility = View.VISIBLE
                        controlButton.setImageDrawable(playDrawable)
                        val clickedItem = chatMessage.id
                        // Only the holder bound to the adapter's currentPlayingId shows the
                        // playing state again. Every other holder is reset to the not-playing
                        // look.
                        if (chatAdapter.currentPlayingId == null || clickedItem != chatAdapter.currentPlayingId
                        ) {
                            chatAdapter.updateNonPlayingUI(this)
                        } else {
                            updateAudioUI()
                        }

                        // Once the file is playable, the thumb gets the accent colour at full
                        // alpha (255 instead of the dimmed 97).
                        progressThumb.colorFilter = PorterDuffColorFilter(
                            getColorAttribute(progressBarCancelIcon.context, R.attr.colorAccent),
                            PorterDuff.Mode.SRC_ATOP
                        )
                        progressThumb.alpha = (255.toFloat()).toInt()
                        seekBarProgress.thumb = progressThumb
                    }
                } else if (chatMessage.status == 5) {
                    chatAdapter.updateNonPlayingUI(this)
                    showProgressBar()
                    downloadIcon.visibility = View.GONE
                    downloadButtonContainer.visibility = View.GONE
                    chatMessage.progress?.let { updateProgressBar(it) }
                    controlButton.visibility = View.GONE
                    controlButtonContainer.visibility = View.GONE
                    isUploading = true
                } else {
                    chatAdapter.updateNonPlayingUI(this)
                    downloadIcon.visibility = View.VISIBLE
                    setDownloadIcon()
                    hideProgressBar()
                    controlButton.visibility = View.GONE
                    controlButtonContainer.visibility = View.GONE
                }
            }
        }
    }


    /**
     * Without a comment, all four corners of the inner layout are rounded and the text area is
     * hidden. With a comment, only the top two corners are rounded (the eight values are x/y pairs
     * for top-left, top-right, bottom-right and bottom-left), so the bubble meets the text area
     * below it with square edges.
     */
    private fun setComment(chatMessage: TranscriptMessage.Message, str: SpannableStringBuilder?) {
        if (hasComment.not() || str == null) {
            (innerLayout?.background as GradientDrawable).cornerRadius = tenDpInPx
            layoutFlexBox?.isVisible = false
            textMessage.isVisible = false

        } else {
            textMessage.isVisible = true
            textMessage.text = SmileyParser.addSmileySpans(textMessage, str)

            (innerLayout?.background as GradientDrawable).setCornerRadii(
                floatArrayOf(
                    tenDpInPx,
                    tenDpInPx, tenDpInPx, tenDpInPx, 0f, 0f, 0f, 0f
                )
            )
            setAudioAndDocumentLayoutColors(chatMessage.side)
            layoutFlexBox?.isVisible = true
            // Turns email addresses and phone numbers in the comment into tappable links, after
            // the smiley spans have been added.
            Linkify.addLinks(textMessage, Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
        }
    }

    fun hideProgressBar() {
        indeterminateProgressBar.visibility = View.GONE
        audioProgressBarParent.visibility = View.GONE
    }

    /**
     * Tints the progress bar and a new close icon pure_white, then shows the progress area. The
     * determinate and indeterminate bars inside it are switched by updateProgressBar.
     */
    private fun showProgressBar() {
        audioProgressBar.progressDrawable.setColorFilter(
            getColorAttribute(
                audioMessageParent.context,
                R.attr.pure_white
            ), PorterDuff.Mode.SRC_ATOP
        )

        cancelDrawable = SalesIQUtil.changeDrawableColor(
            audioMessageParent.context, R.drawable.ic_close_chat_window,
            getColorAttribute(audioMessageParent.context, R.attr.pure_white)
        )

        progressBarCancelIcon.setImageDrawable(
            cancelDrawable
        )

        audioProgressBarParent.visibility = View.VISIBLE
    }

    /**
     * A value of 0 shows the indeterminate spinner. Any other value animates the determinate bar
     * from its current progress to value × 100 over 500 ms, slowing toward the end. For example,
     * 30 fills the bar to its max of 3000.
     */
    fun updateProgressBar(progrs: Int) {
        if (progrs != 0) {
            audioProgressBar.visibility = View.VISIBLE
            indeterminateProgressBar.visibility = View.GONE
            val animation =
                ObjectAnimator.ofInt(audioProgressBar, "progress", audioProgressBar.progress, progrs * 100)
            animation.duration = 500
            animation.interpolator = DecelerateInterpolator()
            animation.start()
        } else {
            showIndeterminateProgress()
        }
    }

    fun showIndeterminateProgress() {
        // Resets the determinate progress to 0, so the next updateProgressBar animation starts
        // from empty.
        audioProgressBar.progress = 0
        audioProgressBar.visibility = View.GONE
        indeterminateProgressBar.visibility = View.VISIBLE
        indeterminateProgressBar.visibility = View.VISIBLE
        indeterminateProgressBar.indeterminateTintList =
            ColorStateList.valueOf(
                getColorAttribute(
                    indeterminateProgressBar.context,
                    R.attr.pure_white
                )
            )
    }

    /**
     * A message with a non-empty server file id is downloaded. A message with no id is resent, but
     * only if no upload job exists for its clientMessageId and its local file length matches the
     * stored size. In both cases the flag is set so that repeated taps do nothing until the
     * transfer is cancelled or the holder is rebound.
     */
    fun downloadOrUploadFile() {
        if (!isDownloading && chatMessage?.fileData?.id != null && chatMessage!!.fileData!!.id!!.isNotEmpty()) {
            downloadFile()
            isDownloading = true
            showProgressBar()
            downloadIcon.visibility = View.GONE
            downloadButtonContainer.visibility = View.GONE
            controlButton.visibility = View.GONE
            controlButtonContainer.visibility = View.GONE
        } else if (!isUploading && chatMessage?.fileData?.id == null && !getUploadJobs().containsKey(
                chatMessage?.clientMessageId
            ) && chatMessage?.fileData?.file != null && chatMessage?.fileData?.size == chatMessage!!.fileData!!.file!!.length()
                .toString()
        ) {
            showIndeterminateProgress()
            resendMessage(chatMessage!!)
            isUploading = true
            showProgressBar()
            downloadIcon.visibility = View.GONE
            downloadButtonContainer.visibility = View.GONE
            controlButton.visibility = View.GONE
            controlButtonContainer.visibility = View.GONE
        }
    }

    /**
     * Cancelling a download removes its cache-name key from the download list. It also adds the
     * message id to the adapter's autoDownloadExcludedList, so that setDownloadIcon does not start
     * the download again on the next bind. Cancelling an upload leaves a retry icon.
     */
    private fun cancelDownloadOrUpload() {

        if (isDownloading && chatMessage?.fileData?.id != null && chatMessage!!.fileData!!.id!!.isNotEmpty()) {
            AttachmentDownloadUtil.downloadList
                .remove(MessagesUtil.getFileCacheName(chatMessage?.clientMessageId, chatMessage?.uid, chatMessage?.time))
            hideProgressBar()
            downloadIcon.visibility = View.VISIBLE
            setDownloadIcon()
            downloadButtonContainer.visibility = View.VISIBLE
            controlButton.visibility = View.GONE
            controlButtonContainer.visibility = View.GONE
            isDownloading = false
            chatAdapter.autoDownloadExcludedList!!.add(chatMessage!!.id.toLong())
        } else if (isUploading && chatMessage?.fileData?.id == null) {

            // The upload callback is only called when both clientMessageId and time are present.
            // The UI is reset to retry either way.
            if (chatMessage?.clientMessageId != null && chatMessage?.time != null) {
                cancelUpload(chatMessage!!.clientMessageId!!)
            }

            hideProgressBar()
            downloadIcon.visibility = View.VISIBLE
            downloadButtonContainer.visibility = View.VISIBLE
            setRetryIcon()
            controlButton.visibility = View.GONE
            controlButtonContainer.visibility = View.GONE
            isUploading = false
        }
    }

    /**
     * The cache name built from clientMessageId, uid and time is the key shared by setFile and
     * cancelDownloadOrUpload. If that key is already in the download list, no second download is
     * started.
     */
    private fun downloadFile() {
        val fileName = MessagesUtil.getFileCacheName(chatMessage?.clientMessageId, chatMessage?.uid, chatMessage?.time)
        if (!AttachmentDownloadUtil.downloadList.contains(fileName)) {
            showIndeterminateProgress()
            AttachmentDownloadUtil.downloadList.add(fileName)
            AttachmentDownloadUtil(
                fileName,
                chatMessage?.fileData?.url,
                chatMessage?.fileData?.size,
                bindingAdapterPosition,
                false,
                chatMessage?.fileData?.name,
                chatMessage?.chatId,
                2000,
                chatMessage!!.time!!,
                chatMessage!!.clientMessageId
            ).start()
        }
    }

    /**
     * The retry icon is tinted pure_white on outgoing (RIGHT) messages and font_secondary on
     * incoming ones.
     */
    private fun setRetryIcon() {
        if (chatMessage?.side == MessageSide.RIGHT) {
            retryDrawable = SalesIQUtil.changeDrawableColor(
                audioMessageParent.context,
                R.drawable.ic_retry_chat_window,
                getColorAttribute(downloadIcon.context, R.attr.pure_white)
            )
            downloadIcon.setImageDrawable(retryDrawable)
        } else {
            retryDrawable = SalesIQUtil.changeDrawableColor(
                audioMessageParent.context,
                R.drawable.ic_retry_chat_window,
                getColorAttribute(downloadIcon.context, R.attr.font_secondary)
            )
            downloadIcon.setImageDrawable(retryDrawable)
        }
    }

    private fun setDownloadIcon() {
        DrawableCompat.setTint(
            downloadIconDrawable, getColorAttribute(
                downloadIcon.context,
                R.attr.pure_white
            )
        )
        downloadIcon.setImageDrawable(downloadIconDrawable)
        // When the remote flag enable_audio_auto_download is on and the user has not cancelled
        // this message's download before, showing the download icon starts the download straight
        // away.
        if (RemoteConfig.getConf().getBoolean("enable_audio_auto_download") &&
            chatMessage?.let { chatAdapter.autoDownloadExcludedList.contains(it.id.toLong()) } != true
        ) {
            downloadOrUploadFile()
        }
    }

    /**
     * Tapping the message that already owns the player pauses or resumes it. Tapping any other
     * message claims the player: it resets the previous holder's UI, releases the old player,
     * records this holder and starts playback of the local file. Both paths end with
     * updateAudioUI.
     */
    override fun onClick(v: View) {
        if (chatAdapter.currentPlayingId == chatMessage?.id) {
            if (chatAdapter.mediaPlayer != null) {
                if (chatAdapter.mediaPlayer!!.isPlaying) {
                    chatAdapter.mediaPlayer!!.pause()
                } else {
                    chatAdapter.mediaPlayer!!.start()
                }
            }
        } else {
            chatMessage?.let { chatAdapter.putCurrentPlayingId(it.id) }

            if (chatAdapter.mediaPlayer != null) {
                chatAdapter.currentPlayingHolder?.let { chatAdapter.updateNonPlayingUI(it) }

                chatAdapter.mediaPlayer!!.release()
            }
            chatAdapter.putCurrentPlayingHolder(this@ChatAudioMessageViewHolder)

            chatMessage?.fileData?.file?.let { chatAdapter.startMediaPlayer(it) }
        }

        updateAudioUI()
    }

    /**
     * Only drags by the user move the player. Progress updates made in code pass through without
     * seeking.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser)
            chatAdapter.mediaPlayer!!.seekTo(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }

    /**
     * The adapter decides how to draw the playing state, based on whether this holder owns the
     * player.
     */
    fun updateAudioUI() {
        chatAdapter.updateAudioPlayingUI(this)
    }

    fun showAudioDuration(duration: String) {
        audioDurationView.text = duration
    }

    fun showBaseProfilePicture(isShow: Boolean?, sender: String?, dName: String?) =
        showProfilePicture(isShow, sender, dName)

    /**
     * Passes hasComment along, so the status view is placed the same way as the time.
     */
    private inline fun setBaseMsgStatus(
        msgStatus: Int
    ) = setMsgStatus(msgStatus, hasComment)

    private inline fun setChatSide(side: MessageSide?, h: String? = null) =
        setChaMessageSide(side)

    /**
     * Follows the bound message, so it is null until bind has run.
     */
    val side: MessageSide?
        get() = chatMessage?.side
}
