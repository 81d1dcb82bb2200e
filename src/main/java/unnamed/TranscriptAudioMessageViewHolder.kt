/*
 * Binds a chat transcript message that carries an audio attachment, with optional text, into a
 * recycled list row: bubble colours, sender details, a duration label, transfer controls and a
 * seek bar. bind styles the row from the message, then asks the TranscriptFileController for a
 * TransferState, which decides whether the download or retry button, a progress indicator or the
 * play control is shown. Playback state is not held here: the preview adapter owns a single
 * MediaPlayer, the holder attached to it (audioHolder) and the id of the playing message, and
 * onClick, updatePlayback and the seek bar callbacks all read and replace that shared state.
 * Transfer actions go through onDownloadClicked, whose TransferResult handleTransferEvent turns
 * into UI changes. Progress arrives through setProgress, and onRecycle clears the controller
 * before the view is reused.
 */
package unnamed

import com.zoho.salesiq.util.AttachmentDownloadUtil
import com.zoho.salesiq.util.MarkDownUtil

import com.zoho.salesiq.util.ChatDetails
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.util.Linkify
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.customview.CustomChatBubble
import com.zoho.salesiq.domain.messages.entities.MessageSide
import com.zoho.salesiq.domain.messages.entities.MessageStatus
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage

/**
 * The callbacks passed in are kept as fields and handed to the transfer controller in init. The
 * holder is also the seek bar listener, the control button's click listener and a
 * ProgressListener, whose setProgress drives the download bar.
 */
class TranscriptAudioMessageViewHolder(
    view: View,
    chatDetails: ChatDetails,
    previewAdapter: ChatMessageAdapter,
    listAdapter: ChatMessageAdapter,
    scrollToPosition: RedirectListener,
    cancelUpload: TranscriptCallback,
    resendMessage: TranscriptCallback,
    getUploadJobs: UploadJobsProvider,
    setSwipeListener: TranscriptCallback
) : MessageViewHolder2(view, chatDetails, previewAdapter, listAdapter, scrollToPosition), View.OnClickListener, SeekBar.OnSeekBarChangeListener, ProgressListener {
    val audioBubble: CustomChatBubble = view.findViewById(R.id.audio_message_parent)
    val seekBar: SeekBar = view.findViewById(R.id.sbProgress)
    val controlButton: ImageView = view.findViewById(R.id.control_button)
    val durationText: TextView = view.findViewById(R.id.audio_duration)
    val audioProgressParent: RelativeLayout = view.findViewById(R.id.audio_progress_parent)
    val indeterminateProgressBar: ProgressBar = view.findViewById(R.id.indeterminate_progress_bar)
    val downloadProgressBar: ProgressBar = view.findViewById(R.id.audio_download_progress_bar)
    val cancelIcon: ImageView = view.findViewById(R.id.progress_cancel_icon)
    val downloadIcon: ImageView = view.findViewById(R.id.download_icon)
    val controlButtonContainer: RelativeLayout = view.findViewById(R.id.control_button_container)
    val downloadButtonContainer: RelativeLayout = view.findViewById(R.id.download_button_container)

    /**
     * A single drawable instance that bind recolours and re-alphas on every binding, so its look
     * is whatever the last bind applied. The !! throws if the resource cannot be loaded.
     */
    val thumbDrawable: Drawable =
        view.resources.getDrawable(R.drawable.audio_message_custom_thumb, view.context.theme)!!

    /**
     * The same tinted instance becomes the background of the control, progress and download
     * containers, so all three share one drawable.
     */
    val controlBackground = AppUtils.tintDrawable(
        R.drawable.chat_message_audio_control_button_background,
        AppUtils.resolveThemeColor(view.context, R.attr.colorAccent)
    )

    /**
     * Icon tints: primary resolves the pure_white attribute and secondary resolves font_secondary.
     * showRetryIcon picks between them by message side, while the download and cancel icons always
     * use primary.
     */
    val primaryIconFactory = TintedDrawableCache(view.context, R.attr.pure_white)
    val secondaryIconFactory = TintedDrawableCache(view.context, R.attr.font_secondary)
    /**
     * Starts as the untinted resource set in init. Each bind replaces it with a pure_white tinted
     * copy, which is the one the Idle branch shows.
     */
    var playIcon: Drawable? = null
    /**
     * Animates downloadProgressBar. Its animator is cancelled in onRecycle, and the helper is
     * reset before the spinner is shown or the ring is hidden.
     */
    val progressHelper = ProgressBarController(downloadProgressBar)
    val cancelUploadCallback: TranscriptCallback
    val resendMessageCallback: TranscriptCallback
    val uploadJobsProvider: UploadJobsProvider
    val swipeListener: TranscriptCallback
    /**
     * Recomputed at the start of every bind. onStatusChanged reuses the value from the last bind.
     */
    var hasText = false
    /**
     * Holds the message, cache name and TransferState it works on. onRecycle clears all three, so
     * a reused view starts out Idle.
     */
    val transferController: TranscriptFileController

    init {
        this.cancelUploadCallback = cancelUpload
        this.resendMessageCallback = resendMessage
        this.uploadJobsProvider = getUploadJobs
        this.swipeListener = setSwipeListener
        val stateProvider = RecyclerItemUpdater(listAdapter, 2)
        val dispatcher = DispatchAction(this, 10)
        // The callbacks are untyped Function classes; the controller takes them by their shapes.
        transferController = TranscriptFileController(
            this.cancelUploadCallback as (String) -> Unit,
            this.resendMessageCallback as (TranscriptMessage.Message) -> Unit,
            this.uploadJobsProvider,
            stateProvider as (Long) -> Unit,
            dispatcher as () -> Number,
            true
        )
        seekBar.setOnSeekBarChangeListener(this)
        // Posted so it runs after layout, when the bubble's maxWidth is known: the inner layout
        // takes 74% of it, and the flex box the same width so the comment wraps to the audio row.
        audioBubble.post {
            val inner = innerLayout
            if (inner != null) {
                val params = inner.layoutParams as ViewGroup.MarginLayoutParams
                // For example, a maxWidth of 1000 px gives the inner layout, and the forced flex
                // width, 740 px.
                params.width = (audioBubble.maxWidth * 0.74).toInt()
                inner.layoutParams = params
                flexLayout?.setWidthForced(params.width)
            }
        }
        // The determinate bar runs from 0 to 3000. setProgress passes its value to
        // progressHelper.animateTo without scaling it here.
        downloadProgressBar.setMax(3000)
        controlButtonContainer.setOnClickListener(this)
        playIcon = controlButton.context.resources.getDrawable(R.drawable.ic_play_chat_window, null)
        controlButton.setImageDrawable(playIcon)
        seekBar.setThumb(thumbDrawable)
        // Taps on the progress ring and on the download icon both go to onDownloadClicked. The
        // controller's result then decides whether a transfer starts, is cancelled or nothing
        // changes.
        audioProgressParent.setOnClickListener { v: View? -> onDownloadClicked() }
        val downloadIcon: View = downloadIcon
        downloadIcon.setOnClickListener { v: View? -> onDownloadClicked() }
        controlButtonContainer.background = controlBackground
        val innerLayout = innerLayout
        if (innerLayout != null) {
            // An accent-coloured rectangle whose corner radius is textScale truncated to a whole
            // number. bind later casts this background to GradientDrawable to rewrite its corners,
            // depending on whether text is shown.
            innerLayout.background = AppUtils.createGradientDrawable(
                GradientDrawable.RECTANGLE,
                AppUtils.resolveThemeColor(
                    innerLayout.context,
                    R.attr.colorAccent
                ),
                textScale.toInt().toFloat(),
                0,
                0
            )
        }
    }

    /**
     * Audio rows never report themselves as swipeable, whatever the message.
     */
    override fun canSwipe(message: TranscriptMessage.Message): Boolean {
        return false
    }

    /**
     * Every call rebuilds the whole row from the message, because the holder is recycled. Order
     * matters: hasText is computed first, because the status, time, visibility and text layout
     * steps below all read it.
     */
    override fun bind(message: TranscriptMessage.Message) {
        // Clears any highlight animation and background left on the view from an earlier binding.
        highlightAnimator?.cancel()
        messageParent.setBackgroundColor(Color.TRANSPARENT)
        val position = bindingAdapterPosition
        currentMessage = message
        var markedText: SpannableStringBuilder? = null
        hasText = false
        // hasText is reset above and set only inside this branch. The layout step further down also requires
        // markedText, so a message without text always takes the no-text layout.
        if (message.textToDisplay != null && message.textToDisplay!!.trim().toString().isNotEmpty()) {
            markedText = SpannableStringBuilder(message.textToDisplay)
            if (message.markDown.isNotEmpty()) {
                try {
                    // The markdown colour follows the side: outgoing (RIGHT) uses
                    // font_primary_white, anything else font_primary_1. Any failure is swallowed,
                    // leaving the unstyled text in markedText.
                    MarkDownUtil.applyMarkDown(
                        itemView.context,
                        markedText,
                        if (message.side == MessageSide.RIGHT) AppUtils.resolveThemeColor(
                            SalesIQApplication.getAppContext(),
                            R.attr.font_primary_white
                        ) else AppUtils.resolveThemeColor(
                            SalesIQApplication.getAppContext(),
                            R.attr.font_primary_1
                        ), 2, message.markDown, null
                    )
                } catch (ignored: Throwable) {
                }

            }
            // Checked on the built span rather than the raw string. Whitespace-only text never
            // enters this branch, so hasText stays false for it.
            hasText = !markedText.isBlank()
        }
        setMessageTopMargin(currentMessage?.canShowDisplayName)

        setSide(currentMessage?.side)

        applyBubbleTint(currentMessage?.side)
        setSenderName(currentMessage?.sender?.name, currentMessage?.side)
        bindReplyPreview(message.replyTo, message.side)
        updateTimeColor()

        val canShowDP: Boolean? = currentMessage?.canShowDisplayName
        val senderId: String? = currentMessage?.sender?.id
        val senderName: String? = currentMessage?.sender?.name
        val isSenderBot = currentMessage?.sender?.isBot ?: false
        val senderType: String? = currentMessage?.sender?.type
        bindSenderAvatar(canShowDP, senderId, senderName, isSenderBot, senderType)
        // Skipped when the status is null. hasText is passed along, as it is to the time text and
        // its visibility below.
        currentMessage?.status?.let { applyMessageStatus(it, hasText) }
        setTimeText(SpannableStringBuilder(AppUtils.formatTime(currentMessage?.time ?: 0L)), hasText)
        setTimeStatusVisibility(hasText)

        // Requires the seek bar's progress drawable to be a LayerDrawable, or the cast throws. The
        // 2 dp corners are applied only when the first layer is a GradientDrawable.
        val sbDrawable = seekBar.progressDrawable as LayerDrawable
        if (sbDrawable.getDrawable(0) is GradientDrawable) {
            (sbDrawable.getDrawable(0) as GradientDrawable).cornerRadius =
                AppUtils.dpToPixelsFloat(2f)
        }
        // Sets the default, inactive thumb: tertiary_text colour at alpha 0x61 (97 of 255). Only
        // the Idle branch below restores the accent colour and full alpha, so the thumb stays
        // dimmed whenever the file is not ready.
        thumbDrawable.colorFilter = PorterDuffColorFilter(
            AppUtils.resolveThemeColor(
                cancelIcon.context,
                R.attr.tertiary_text
            ), PorterDuff.Mode.SRC_ATOP
        )
        thumbDrawable.alpha = 0x61
        seekBar.getProgressDrawable().setColorFilter(
            PorterDuffColorFilter(
                AppUtils.resolveThemeColor(
                    seekBar.context,
                    R.attr.tertiary_text
                ), PorterDuff.Mode.SRC_ATOP
            )
        )
        if (messageSide == MessageSide.RIGHT) {
            audioBubble.setBackgroundTintList(
                ColorStateList.valueOf(
                    AppUtils.resolveThemeColor(
                        audioBubble.context,
                        R.attr.outgoing_chat
                    )
                )
            )
        } else {
            audioBubble.setBackgroundTintList(
                ColorStateList.valueOf(
                    AppUtils.resolveThemeColor(
                        audioBubble.context,
                        R.attr.incoming_chat
                    )
                )
            )
        }
        // Outgoing rows use fixed light colours for the duration, time and edited labels. There,
        // the time colour is applied only when editedText and its context exist. Other rows take
        // the duration colour from the font_secondary theme attribute.
        if (currentMessage?.side == MessageSide.RIGHT) {
            durationText.setTextColor(durationText.context.getColor(R.color.secondary_text_color_light))
            if (editedText != null && editedText!!.context != null) {
                val timeColor = editedText!!.context.getColor(R.color.tertiary_text_color_light)
                if (defaultTimeText != null) defaultTimeText!!.setTextColor(timeColor)
                editedText!!.setTextColor(timeColor)
            }
        } else {
            durationText.setTextColor(
                AppUtils.resolveThemeColor(
                    durationText.context,
                    R.attr.font_secondary
                )
            )
            val timeColor = durationText.context.getColor(R.color.tertiary_text_color_light)
            if (defaultTimeText != null) {
                defaultTimeText!!.setTextColor(timeColor)
            }
            if (defaultEditedText != null) {
                defaultEditedText!!.setTextColor(timeColor)
            }
            if (editedText != null) {
                editedText!!.setTextColor(timeColor)
            }
        }

        audioProgressParent.background = controlBackground
        downloadButtonContainer.background = controlBackground
        // Rebuilt on each bind with the pure_white tint. The Idle branch shows this copy rather
        // than the untinted one from init.
        playIcon = AppUtils.tintDrawable(
            R.drawable.ic_play_chat_window,
            AppUtils.resolveThemeColor(audioBubble.context, R.attr.pure_white)
        )
        try {
            // The duration is read only when the stored size string equals the file's current
            // length. For size "48213", a 48213-byte file is read, while a 30000-byte partial file
            // shows 00:00. Every other path, including any thrown error, also shows 00:00.
            if (currentMessage?.fileData?.file != null) {
                if (currentMessage?.fileData?.size == currentMessage?.fileData?.file?.length()
                        .toString()
                ) {
                    currentMessage!!.fileData?.file
                    val fileUri = Uri.fromFile(currentMessage!!.fileData!!.file)
                    // Released in finally, so the retriever is freed even when setDataSource
                    // throws. The outer catch then sets 00:00.
                    val mmr = MediaMetadataRetriever()
                    val metaDuration = try {
                        mmr.setDataSource(audioBubble.context, fileUri)
                        mmr.extractMetadata(9)
                    } finally {
                        mmr.release()
                    }
                    if (metaDuration != null) {
                        // Worked example: 125000 ms gives secs = 125000 / 1000 / 60 = 2 and milli
                        // = 125 % 60 = 5, each padded to two digits, so the label reads 02:05.
                        // Longer values keep all their digits: 6000000 ms reads 100:00.
                        val timeInMilliSeconds = metaDuration.toInt()
                        val secs =
                            (timeInMilliSeconds / 1000 / 60).toString()
                        val milli =
                            (timeInMilliSeconds / 1000 % 60).toString()
                        var duration =
                            if (secs.length == 1) "0$secs" else secs
                        duration += ":" + if (milli.length == 1) "0$milli" else milli
                        durationText.text = duration
                    } else {
                        durationText.text = "00:00"
                    }
                } else {
                    durationText.text = "00:00"
                }
            } else {
                durationText.text = "00:00"
            }
        } catch (ignored: Throwable) {
            durationText.text = "00:00"
        }

        currentMessage?.let {
            if (it.fileData != null) {
                // Every state except Idle (the file is here) calls stopAudioHolder for this holder, so the play
                // control never stays active while the file is missing, moving or failed.
                val transferState = transferController.resolveState(it)
                // Downloading and Uploading are handled alike. The ring shows a cancel icon, the
                // last stored progress is applied, and the download button and play control are
                // hidden.
                when (transferState) {
                    TransferState.Downloading -> {
                        previewAdapter.stopAudioHolder(this@TranscriptAudioMessageViewHolder)
                        showCancelIcon()
                        currentMessage?.progress?.let { progress -> setProgress(progress.toInt()) }
                        setButtonsVisible(false)
                    }

                    TransferState.Uploading -> {
                        previewAdapter.stopAudioHolder(this@TranscriptAudioMessageViewHolder)
                        showCancelIcon()
                        currentMessage?.progress?.let { progress -> setProgress(progress.toInt()) }
                        setButtonsVisible(false)
                    }

                    // Failed and pending uploads both put the retry icon in the download slot.
                    // DownloadPending puts the download icon there instead.
                    TransferState.UploadFailed,
                    TransferState.UploadPending -> {
                        previewAdapter.stopAudioHolder(this@TranscriptAudioMessageViewHolder)
                        hideProgress()
                        setButtonsVisible(true)
                        showRetryIcon()
                    }

                    TransferState.DownloadPending -> {
                        previewAdapter.stopAudioHolder(this@TranscriptAudioMessageViewHolder)
                        hideProgress()
                        setButtonsVisible(true)
                        downloadIcon.setImageDrawable(primaryIconFactory.getTintedDrawable(R.drawable.ic_download))
                    }

                    TransferState.Idle -> {
                        hideProgress()
                        indeterminateProgressBar.visibility = View.GONE
                        downloadIcon.visibility = View.GONE
                        downloadButtonContainer.visibility = View.GONE
                        controlButton.visibility = View.VISIBLE
                        controlButtonContainer.visibility = View.VISIBLE
                        controlButton.setImageDrawable(playIcon)
                        val messageId = it.id
                        // When no message, or another message, is playing, this holder's playback
                        // UI is reset. When this message is playing, updatePlayback makes this
                        // holder the adapter's audioHolder, so the shared player's icon and seek
                        // updates follow whichever holder now shows the message.
                        if (previewAdapter.playingPosition == null || messageId != previewAdapter.playingPosition!!.toInt()) {
                            previewAdapter.stopAudioHolder(this@TranscriptAudioMessageViewHolder)
                        } else {
                            updatePlayback()
                        }
                        thumbDrawable.colorFilter = PorterDuffColorFilter(
                            AppUtils.resolveThemeColor(cancelIcon.context, R.attr.colorAccent),
                            PorterDuff.Mode.SRC_ATOP
                        )
                        thumbDrawable.alpha = 0xFF
                        seekBar.setThumb(thumbDrawable)
                    }
                }
            }
            // Text layout needs both the flag and the span. With text, the attachment background
            // keeps rounded top corners (the first four values are the top-left and top-right x/y
            // radii) and square bottom ones, and the text box is shown with email and phone links.
            // Without text, all corners use the same radius and the text views are hidden.
            val hasTextAndText = hasText && markedText != null
            val radius = textScale
            val textBackground = flexLayout
            var attachmentBackground = innerLayout
            if (hasTextAndText) {
                textMessage!!.visibility = View.VISIBLE
                textMessage!!.text = SmileyHelper.applySmileys(textMessage!!, markedText!!)
                (if (attachmentBackground?.background != null) attachmentBackground.background else null as Drawable)
                    ?.let { (it as GradientDrawable).cornerRadii = floatArrayOf(
                        radius, radius, radius, radius, 0f, 0f, 0f, 0f
                    ) }
                applyTextColors(it.side)
                textBackground?.visibility = View.VISIBLE
                Linkify.addLinks(
                    textMessage!!,
                    Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS
                )
            } else {
                (if (attachmentBackground?.background != null) attachmentBackground.background else null as Drawable)
                    ?.let {(it as GradientDrawable).cornerRadius = radius }

                if (textBackground != null) {
                    textBackground.visibility = View.GONE
                }
                textMessage!!.visibility = View.GONE
            }
        }

        // currentMessage was set to the non-null message at the top of bind, so the !! holds here.
        setEditedVisibility(currentMessage!!.isEdited)

        // Replaced on every bind, so the closure refers to this holder. Returning true on
        // ACTION_DOWN consumes it, so the SeekBar's own handling does not get the down; other
        // actions return false and reach the SeekBar. While a finger is down, the parent is asked
        // not to intercept, so drags move the bar instead of scrolling; lifting the finger
        // releases that.
        seekBar.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Requires audioHolder to be set. When it is another holder, the adapter's
                    // simulateChatPosition runs first. performClick then runs the listener set in
                    // init, which goes to onDownloadClicked.
                    if (!previewAdapter.audioHolder!!.equals(this@TranscriptAudioMessageViewHolder)) {
                        previewAdapter.simulateChatPosition()
                    }
                    audioProgressParent.performClick()
                    previewAdapter.sentFromStartTime = System.currentTimeMillis()
                    view.parent.requestDisallowInterceptTouchEvent(true)
                    view.parent.requestDisallowInterceptTouchEvent(true)
                    // Requires a shared player. The position is truncated to whole seconds, so
                    // 4567 ms is stored as 4000.
                    previewAdapter.lastSentProgress =
                        (previewAdapter.mediaPlayer!!.currentPosition / 1000
                                * 1000)

                    true
                }

                MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP -> {
                    view.parent.requestDisallowInterceptTouchEvent(false)
                    false
                }

                else -> {
                    view.parent.requestDisallowInterceptTouchEvent(true)
                    false
                }
            }
        }
    }

    /**
     * Cancels any running bar animation and returns the controller to an empty Idle state, so the
     * next bind starts without the previous message's transfer.
     */
    override fun onRecycle() {
        progressHelper.animator?.cancel()
        transferController.message = null
        transferController.fileCacheName = null
        transferController.state = TransferState.Idle
    }

    /**
     * Only a change to StatusRead is applied, reusing hasText from the last bind. Any other status
     * returns false, so it is reported as not handled here.
     */
    override fun onStatusChanged(message: TranscriptMessage.Message): Boolean {
        if (message.status != MessageStatus.StatusRead) return false

        applyMessageStatus(message.status, hasText)
        return true
    }

    /**
     * Only an active upload or download counts; pending and failed states return false.
     */
    override fun isTransferring(): Boolean {
        return transferController.state == TransferState.Uploading || transferController.state == TransferState.Downloading
    }

    /**
     * Tapping the control of the message that is already playing toggles the shared player between
     * pause and start. Tapping another message's control makes this message the playing one: the
     * previous holder is stopped, the old player released, this holder attached, and a new player
     * created from the local file. In both cases, updatePlayback then refreshes the icon and the
     * seek bar.
     */
    override fun onClick(v: View) {
        if (previewAdapter.playingPosition == currentMessage?.id) {
            if (previewAdapter.mediaPlayer != null) {
                if (previewAdapter.mediaPlayer!!.isPlaying) {
                    previewAdapter.mediaPlayer!!.pause()
                } else {
                    previewAdapter.mediaPlayer!!.start()
                }
            }
        } else {
            currentMessage?.let { previewAdapter.playingPosition = it.id }
            if (previewAdapter.mediaPlayer != null) {
                if (previewAdapter.audioHolder != null) {
                    previewAdapter.stopAudioHolder(previewAdapter.audioHolder!!)
                }
                previewAdapter.mediaPlayer!!.release()
            }
            previewAdapter.audioHolder = this@TranscriptAudioMessageViewHolder

            currentMessage?.fileData?.file?.let {
                try {
                    // A failure to create or start the player shows a short toast instead of
                    // throwing. When playback completes, the adapter releases the player.
                    previewAdapter.mediaPlayer = MediaPlayer.create(SalesIQApplication.getAppContext(), Uri.fromFile(it))
                    previewAdapter.mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
                    previewAdapter.mediaPlayer!!.setOnCompletionListener { previewAdapter.releaseMediaPlayer() }
                    previewAdapter.mediaPlayer!!.start()
                } catch (e: Throwable) {
                    Toast.makeText(SalesIQApplication.getAppContext(), R.string.can_not_play_audio, Toast.LENGTH_SHORT).show()
                }
            }
        }
        updatePlayback()
    }

    /**
     * Does nothing when there is no player. Otherwise it attaches this holder and sets the seek
     * bar range to the track duration and its position to the current position, both in
     * milliseconds. If the player is playing, it schedules the adapter's progress message after
     * 100 ms and shows a pause icon; if not, it removes pending progress messages and shows the
     * play icon.
     */
    fun updatePlayback() {
        val progressUpdateWhat = ChatMessageAdapter.PROGRESS_MESSAGE_WHAT

        if (previewAdapter.mediaPlayer != null) {
            previewAdapter.audioHolder = this@TranscriptAudioMessageViewHolder
            seekBar.max = previewAdapter.mediaPlayer!!.duration
            previewAdapter.audioHolder!!.seekBar.progress =
                previewAdapter.mediaPlayer!!.currentPosition
            previewAdapter.audioHolder!!.seekBar.isEnabled = true
            val context = SalesIQApplication.getAppContext()
            if (previewAdapter.mediaPlayer!!.isPlaying) {
                previewAdapter.progressHandler.sendEmptyMessageDelayed(progressUpdateWhat, 100)
                val drawable: Drawable? = AppUtils.tintDrawable(
                    R.drawable.ic_pause_chat_window, AppUtils.resolveThemeColor(
                        context,
                        R.attr.pure_white
                    )
                )
                if (previewAdapter.audioHolder != null && previewAdapter.audioHolder?.controlButton != null) {
                    previewAdapter.audioHolder?.controlButton!!.setImageDrawable(drawable)
                }
            } else {
                previewAdapter.progressHandler.removeMessages(progressUpdateWhat)
                SalesIQApplication.getAppContext().getResources().getDrawable(R.drawable.ic_play_chat_window)
                SalesIQApplication.getAppContext()
                val drawable: Drawable? = AppUtils.tintDrawable(
                    R.drawable.ic_play_chat_window, AppUtils.resolveThemeColor(
                        context,
                        R.attr.pure_white
                    )
                )
                if (previewAdapter.audioHolder != null) {
                    previewAdapter.audioHolder!!.controlButton.setImageDrawable(drawable)
                }
            }
        }
    }

    /**
     * Runs the controller's action for its current state and shows the resulting change.
     */
    fun onDownloadClicked() {
        handleTransferEvent(transferController.performAction())
    }

    /**
     * Started transfers show the spinner with a cancel icon. Cancellations hide the progress and
     * bring back the button with a download or retry icon. None changes nothing.
     */
    private fun handleTransferEvent(event: TransferResult) {
        when (event) {
            TransferResult.DownloadStarted,
            TransferResult.UploadStarted -> {
                showIndeterminateProgress()
                showCancelIcon()
                setButtonsVisible(false)
            }

            TransferResult.DownloadCancelled -> {
                hideProgress()
                setButtonsVisible(true)
                downloadIcon.setImageDrawable(primaryIconFactory.getTintedDrawable(R.drawable.ic_download))
            }

            TransferResult.UploadCancelled -> {
                hideProgress()
                setButtonsVisible(true)
                showRetryIcon()
            }

            TransferResult.None -> Unit
        }
    }

    /**
     * visible only toggles the download button and its container. The play control is hidden in
     * both cases, and only the Idle branch of bind shows it again.
     */
    fun setButtonsVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        downloadIcon.visibility = visibility
        downloadButtonContainer.visibility = visibility
        controlButton.visibility = View.GONE
        controlButtonContainer.visibility = View.GONE
    }

    /**
     * Tints the determinate bar white and shows the ring with a close icon. It does not choose
     * between the spinner and the bar; the caller does that.
     */
    fun showCancelIcon() {
        downloadProgressBar.progressDrawable.setColorFilter(
            AppUtils.resolveThemeColor(audioBubble.context, R.attr.pure_white),
            PorterDuff.Mode.SRC_ATOP
        )
        cancelIcon.setImageDrawable(primaryIconFactory.getTintedDrawable(R.drawable.ic_close_chat_window))
        audioProgressParent.visibility = View.VISIBLE
    }

    /**
     * Outgoing rows get the white retry icon, all others the font_secondary one.
     */
    fun showRetryIcon() {
        val drawable =
            if (currentMessage?.side == MessageSide.RIGHT) primaryIconFactory else secondaryIconFactory
        downloadIcon.setImageDrawable(drawable.getTintedDrawable(R.drawable.ic_retry_chat_window))
    }

    /**
     * Resets the bar helper first, so no bar animation keeps running while the spinner shows.
     */
    fun showIndeterminateProgress() {
        progressHelper.reset()
        downloadProgressBar.visibility = View.GONE
        indeterminateProgressBar.visibility = View.VISIBLE
        indeterminateProgressBar.indeterminateTintList = ColorStateList.valueOf(
            AppUtils.resolveThemeColor(
                indeterminateProgressBar.context,
                R.attr.pure_white
            )
        )
    }

    /**
     * Hides the spinner and the whole progress ring, after stopping the bar helper.
     */
    fun hideProgress() {
        progressHelper.reset()
        indeterminateProgressBar.visibility = View.GONE
        audioProgressParent.visibility = View.GONE
    }

    override fun setProgress(value: Int) {
        // A value of 0 or DOWNLOADED shows the indeterminate spinner instead of animating the determinate
        // bar.
        if (value == 0 || value == AttachmentDownloadUtil.DOWNLOADED) {
            showIndeterminateProgress()
            return
        }
        // Otherwise the bar replaces the spinner, and progressHelper animates it to value on the
        // bar's 0 to 3000 range.
        downloadProgressBar.visibility = View.VISIBLE
        indeterminateProgressBar.visibility = View.GONE
        progressHelper.animateTo(value)
    }

    /**
     * Only user drags seek, and they require the shared player to be non-null. The bar position is
     * in the milliseconds that updatePlayback set as its range, so it is passed to seekTo
     * directly.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            previewAdapter.mediaPlayer!!.seekTo(progress)
        }
    }

    /**
     * Tracking start and stop need no handling, since seeking happens on each change in
     * onProgressChanged.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
