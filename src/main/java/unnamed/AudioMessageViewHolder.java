/*
 * Binds an audio chat message to its row. bindMessage picks colours and padding by whether the
 * message has a comment and whether the sender is an operator. It then sets the action area to one
 * of several states: play/pause controls when a complete local file exists, tied to a shared
 * progress map keyed by the attachment URL; a cancel icon with a spinning indicator while the
 * message id is pending in the request queue; a clickable icon with the file size otherwise; or
 * resend/uploading for messages neither sent nor read. bindAttachment reapplies the resend and
 * uploading states after the superclass binds the thumbnail.
 */
package unnamed;

import com.zoho.livechat.android.utils.ResourceUtil;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.salesiq.R;

import java.io.File;

import okhttp3.HttpUrl;

public final class AudioMessageViewHolder extends MessageViewHolder {
    public static final int NO_FLAGS = 0;
    /**
     * Set on each bindMessage call, together with chat, so later callbacks see the most recently
     * bound message.
     */
    public Message message;
    public SalesIQChat chat;

    public RelativeLayout actionContainer;
    public CircularProgressIndicator progressIndicator;
    public RelativeLayout actionLayout;
    public RelativeLayout playLayout;
    public TextView durationText;
    public ImageView playPauseButton;
    public SeekBar seekBar;
    public ImageView actionIcon;
    public MobilistenTextView primaryTextView;
    public MobilistenTextView secondaryTextView;
    public ConstraintLayout commentLayout;
    public AppCompatImageView thumbnailImage;
    public LinearLayout contentLayout;

    public AudioMessageViewHolder(View view, ChatActionListener2 listener) {
        super(view, listener);
    }

    @Override
    public final MobilistenTextView getPrimaryTextView() {
        return this.primaryTextView;
    }

    @Override
    public final MobilistenTextView getSecondaryTextView() {
        return this.secondaryTextView;
    }

    @Override
    public final void bindAttachment(Message message, boolean refresh, ImageView thumbnail) {
        // Returns early when isBound is false, because the next step reads boundMessage's comment.
        if (!this.isBound()) {
            return;
        }
        ImageView attachmentThumbnail;
        // The thumbnail view goes to the superclass only for messages without a comment; with a
        // comment null is passed. The caller's thumbnail argument is ignored in both cases.
        if (this.boundMessage.getComment() == null) {
            attachmentThumbnail = this.thumbnailImage;
        } else {
            attachmentThumbnail = null;
        }

        super.bindAttachment(message, refresh, attachmentThumbnail);
        // Status is checked after the superclass bind: a failed status wins over uploading, and
        // any other status leaves the action area as it was.
        if (Message.e.isFailed(message.getStatus())) {
            this.showResendState();
        } else if (message.getStatus() == Message.e.Uploading) {
            this.showUploading();
        }
    }

    @Override
    public final void bindMessage(SalesIQChat chat, Message message) {
        super.bindMessage(chat, message);
        this.message = message;
        this.chat = chat;
        // Messages without an attachment get only the superclass binding and the two field updates
        // above.
        if (message.getAttachment() != null) {
            if (this.isOperator()) {
                this.getAttachmentPanel().setVisibility(View.GONE);
            } else {
                this.getAttachmentPanel().setVisibility(View.VISIBLE);
                this.bindPlaybackControls(message);
            }

            // Progress is reset here so a row bound earlier does not keep the previous position; a
            // saved position is restored further down.
            this.seekBar.setProgress(0);
            HttpUrl.Builder audioUrl = buildUrl(chat, message.getAttachment());
            String url;
            // A missing URL becomes an empty string, so the player check, the progress map and the
            // listeners below still receive a non-null key.
            if (audioUrl != null) {
                url = audioUrl.toString();
            } else {
                url = "";
            }

            String fmtTime = message.getFormattedClientTime();
            // With a comment, the comment layout is hidden, padding is 10dp on all four sides and
            // the _with_comment colour attributes are used. Without one, the header and attachment
            // panel are hidden, the bottom padding is 0 and the time text is shown.
            if (message.getHasComment()) {
                this.commentLayout.setVisibility(8);
                this.contentLayout.setPadding(DIMENS.get_10DpInPixels(), DIMENS.get_10DpInPixels(), DIMENS.get_10DpInPixels(), DIMENS.get_10DpInPixels());
                this.bindCommentStyle(message);
                if (this.isOperator()) {
                    this.progressIndicator.setIndicatorColor(ResourceUtil.getColorAttribute(this.getContext(), R.attr.siq_chat_audio_action_icon_color_operator_with_comment));
                    this.actionIcon.setColorFilter(ResourceUtil.getColorAttribute(this.getContext(), R.attr.siq_chat_audio_action_icon_color_operator_with_comment));
                    this.seekBar.getProgressDrawable().setColorFilter(ResourceUtil.getColorAttribute(this.getContext(), R.attr.siq_chat_audio_seekbar_color_operator_with_comment), PorterDuff.Mode.SRC_IN);
                    this.actionContainer.setBackground(ThemeUtils.createRoundedBackground(ResourceUtil.getColorAttribute(this.getContext(), R.attr.siq_chat_audio_action_icon_background_color_operator_with_comment)));
                    this.getTitleView().setTextColor(ResourceUtil.getColorAttribute(this.getContext(), android.R.attr.textColorPrimary));
                    this.durationText.setTextColor(ResourceUtil.getColorAttribute(this.getContext(), R.attr.siq_chat_audio_timer_text_color_operator_with_comment));
                    this.seekBar.getThumb().setTint(ResourceUtil.getColorAttribute(this.getContext(), R.attr.siq_chat_audio_seekbar_thumb_color_operator_with_comment));
                } else {
                    this.progressIndicator.setIndicatorColor(ResourceUtil.getColorAttribute(this.getContext(), R.attr.siq_chat_audio_action_icon_color_visitor_with_comment));
                    this.actionIcon.setColorFilter(ResourceUtil.getColorAttribute(this.getContext(), R.attr.siq_chat_audio_action_icon_color_visitor_with_comment));
                    this.seekBar.getProgressDrawable().setColorFilter(ResourceUtil.getColorAttribute(this.getContext(), R.attr.siq_chat_audio_seekbar_color_visitor_with_comment), PorterDuff.Mode.SRC_IN);
                    this.actionContainer.setBackground(ThemeUtils.createRoundedBackground(ResourceUtil.getColorAttribute(this.getContext(), R.attr.siq_chat_audio_action_icon_background_color_visitor_with_comment)));
                    this.getTitleView().setTextColor(ResourceUtil.getColorAttribute(this.getContext(), R.attr.siq_chat_message_textcolor_visitor));
                    this.durationText.setTextColor(ResourceUtil.getColorAttribute(this.getContext(), R.attr.siq_chat_audio_timer_text_color_visitor_with_comment));
                    this.seekBar.getThumb().setTint(ResourceUtil.getColorAttribute(this.getContext(), R.attr.siq_chat_audio_seekbar_thumb_color_visitor_with_comment));
                }

                // Repeats the panel visibility and playback binding from the top of the method,
                // after the comment styling has run.
                if (this.isOperator()) {
                    this.getAttachmentPanel().setVisibility(View.GONE);
                } else {
                    this.getAttachmentPanel().setVisibility(View.VISIBLE);
                    this.bindPlaybackControls(message);
                }

                // Gives the content layout a rounded background in the theme background colour;
                // the no-comment branch clears it instead.
                RangeUtil.applyRoundedBackground(this.contentLayout, null, DIMENS.get_10DpInPixels(), ResourceUtil.getColorAttribute(this.getContext(), R.attr.siq_backgroundcolor));
            } else {
                // Clears any background left from an earlier bind of a message with a comment.
                this.contentLayout.setBackground((Drawable) null);
                this.commentLayout.setVisibility(0);
                RangeUtil.hideView(this.getHeaderView());
                RangeUtil.hideView(this.getAttachmentPanel());
                this.contentLayout.setPadding(DIMENS.get_10DpInPixels(), DIMENS.get_10DpInPixels(), DIMENS.get_10DpInPixels(), 0);
                this.secondaryTextView.setText(fmtTime);
                if (this.isOperator()) {
                    this.progressIndicator.setIndicatorColor(ResourceUtil.getColorAttribute(this.getContext(), R.attr.siq_chat_audio_actioniconcolor_operator));
                    this.actionIcon.setColorFilter(ResourceUtil.getColorAttribute(this.getContext(), R.attr.siq_chat_audio_actioniconcolor_operator));
                    this.seekBar.getProgressDrawable().setColorFilter(ResourceUtil.getColorAttribute(this.getContext(), R.attr.siq_chat_audio_seekbarcolor_operator), PorterDuff.Mode.SRC_IN);
                    this.actionContainer.setBackground(ThemeUtils.createRoundedBackground(ResourceUtil.getColorAttribute(this.getContext(), R.attr.siq_chat_audio_actionicon_backgroundcolor_operator)));
                    this.secondaryTextView.setTextColor(ResourceUtil.getColorAttribute(this.getContext(), R.attr.siq_chat_message_time_textcolor_operator));
                    this.durationText.setTextColor(ResourceUtil.getColorAttribute(this.getContext(), R.attr.siq_chat_audio_timertextcolor_operator));
                    this.seekBar.getThumb().setTint(ResourceUtil.getColorAttribute(this.getContext(), R.attr.siq_chat_audio_seekbar_thumbcolor_operator));
                } else {
                    this.progressIndicator.setIndicatorColor(ResourceUtil.getColorAttribute(this.getContext(), R.attr.siq_chat_audio_actioniconcolor_visitor));
                    this.actionIcon.setColorFilter(ResourceUtil.getColorAttribute(this.getContext(), R.attr.siq_chat_audio_actioniconcolor_visitor));
                    this.seekBar.getProgressDrawable().setColorFilter(ResourceUtil.getColorAttribute(this.getContext(), R.attr.siq_chat_audio_seekbarcolor_visitor), PorterDuff.Mode.SRC_IN);
                    this.actionContainer.setBackground(ThemeUtils.createRoundedBackground(ResourceUtil.getColorAttribute(this.getContext(), R.attr.siq_chat_audio_actionicon_backgroundcolor_visitor)));
                    this.secondaryTextView.setTextColor(ResourceUtil.getColorAttribute(this.getContext(), R.attr.siq_chat_message_time_textcolor_visitor));
                    this.durationText.setTextColor(ResourceUtil.getColorAttribute(this.getContext(), R.attr.siq_chat_audio_timertextcolor_visitor));
                    this.seekBar.getThumb().setTint(ResourceUtil.getColorAttribute(this.getContext(), R.attr.siq_chat_audio_seekbar_thumbcolor_visitor));
                }

                // Visitors get the thumbnail shown and playback controls bound; for operators the
                // thumbnail is hidden.
                if (this.isOperator()) {
                    this.thumbnailImage.setVisibility(View.GONE);
                } else {
                    this.thumbnailImage.setVisibility(View.VISIBLE);
                    this.bindPlaybackControls(message);
                }
            }

            // Sent or read messages may be playable; any other status falls to the
            // resend/uploading branch at the end.
            if (message.getStatus() == Message.e.Sent || Boolean.TRUE.equals(message.isRead())) {
                File audioFile;
                // audioFile is non-null only when extras exist, so the getExtras calls that follow
                // the audioFile check below never see null extras.
                if (message.getExtras() != null && message.getExtras().getLocalFilePath() != null) {
                    audioFile = new File(message.getExtras().getLocalFilePath());
                } else {
                    audioFile = null;
                }

                // A message is playable only when the local file exists and holds at least the
                // attachment's declared size. For example, 40,000 bytes on disk against a
                // 50,000-byte attachment falls to the else branch.
                if (audioFile != null && audioFile.exists() && message.getAttachment() != null && message.getExtras().getLocalFileSize() >= message.getAttachment().getSize()) {
                    this.actionLayout.setVisibility(View.GONE);
                    this.playLayout.setVisibility(View.VISIBLE);
                    this.setSeekBarTouchEnabled(true);
                    // The pause icon shows only when the shared player reports this URL as
                    // current.
                    if (MediaPlayerManager.isCurrent(url)) {
                        this.playPauseButton.setImageDrawable(this.getPauseIcon(this.isOperator(), message.getHasComment()));
                    } else {
                        this.playPauseButton.setImageDrawable(this.getPlayIcon(this.isOperator(), message.getHasComment()));
                    }

                    // The media duration goes through LiveChatUtil.getString and Integer.parseInt
                    // to become the seek bar's maximum.
                    this.seekBar.setMax(Integer.parseInt(LiveChatUtil.getString(Long.valueOf(message.getExtras().getMediaDuration()))));
                    int savedProgress = PlaybackProgress.getSavedProgress(url);
                    this.seekBar.setProgress(0);
                    // Any saved value above -1 is restored into the seek bar and shown through
                    // formatDuration, so 65,000 becomes 1:05; otherwise the full duration text is
                    // shown.
                    if (savedProgress > -1) {
                        this.seekBar.setProgress(savedProgress);
                        this.durationText.setText(formatDuration(savedProgress + ""));
                    } else {
                        this.durationText.setText(message.getExtras().getMediaDurationText());
                    }

                    // The callback is stored in the shared PlaybackProgress.entries under the URL,
                    // the same key the saved-progress lookup used.
                    PlaybackProgressCallback callback = new PlaybackProgressCallback(this, message);
                    PlaybackProgress.entries.put(url, callback);
                    this.seekBar.setOnSeekBarChangeListener(new SeekBarChangeHandler(this, url, message, audioFile));
                    // In the playable state only the action container takes clicks; the action
                    // layout's listener is cleared.
                    this.actionLayout.setOnClickListener(null);
                    this.actionContainer.setOnClickListener(new DatePickerClickListener(this, url, message, audioFile, 4));
                } else {
                    // The attachment is non-null here because of the enclosing check. Without a
                    // complete local file, the size replaces the duration and seek bar touch is
                    // switched off.
                    this.durationText.setText(DateFormatter.formatSize(message.getAttachment().getSize()));
                    this.setSeekBarTouchEnabled(false);
                    UrlRequestQueue queue = UrlRequestQueue.getINSTANCE();
                    String messageId = message.getId();
                    // The queue's pending set is checked by message id, not by URL. A hit shows
                    // the cancel icon with an indeterminate indicator and no click listener.
                    if (queue.pendingUrls.contains(messageId)) {
                        this.actionLayout.setVisibility(View.VISIBLE);
                        this.playLayout.setVisibility(View.GONE);
                        // Cancel icon colour is chosen in order: the operator attribute first,
                        // then the accent colour for visitor messages with a comment, else the
                        // visitor attribute.
                        if (this.isOperator()) {
                            this.actionIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(this.getContext(), R.drawable.salesiq_vector_cancel_light, ResourceUtil.getColorAttribute(this.getContext(), R.attr.siq_chat_audio_actioniconcolor_operator)));
                        } else if (message.getHasComment()) {
                            this.actionIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(this.getContext(), R.drawable.salesiq_vector_cancel_light, ResourceUtil.getColorAttribute(this.getContext(), R.attr.colorAccent)));
                        } else {
                            this.actionIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(this.getContext(), R.drawable.salesiq_vector_cancel_light, ResourceUtil.getColorAttribute(this.getContext(), R.attr.siq_chat_audio_actioniconcolor_visitor)));
                        }

                        this.progressIndicator.setVisibility(View.VISIBLE);
                        if (!this.progressIndicator.isIndeterminate()) {
                            this.progressIndicator.setIndeterminate(true);
                        }

                        this.actionContainer.setOnClickListener(null);
                    } else {
                        // When not pending, the play layout shows the getSendIcon drawable and the
                        // action container gets a listener carrying the URL builder and the chat.
                        this.actionLayout.setVisibility(View.GONE);
                        this.playLayout.setVisibility(View.VISIBLE);
                        this.playPauseButton.setImageDrawable(this.getSendIcon(this.isOperator(), message.getHasComment()));
                        this.actionContainer.setOnClickListener(new DatePickerClickListener(this, message, audioUrl, chat, 5));
                    }
                }
            } else {
                // For messages neither sent nor read, the stored duration text is shown and seek
                // bar touch is disabled. Failed statuses get the resend view and all others get
                // the uploading view.
                this.durationText.setText(message.getExtras().getMediaDurationText());
                this.setSeekBarTouchEnabled(false);
                if (Message.e.isFailed(message.getStatus())) {
                    this.showResendState();
                } else {
                    this.showUploading();
                }
            }
        }

    }

    /**
     * Used by both bind methods for in-progress statuses; the indicator is switched to
     * indeterminate only when it is not already.
     */
    public final void showUploading() {
        ImageView icon = this.actionIcon;
        this.actionLayout.setVisibility(View.VISIBLE);
        this.playLayout.setVisibility(View.GONE);
        CircularProgressIndicator indicator = this.progressIndicator;
        indicator.setVisibility(View.VISIBLE);
        if (this.isOperator()) {
            icon.setImageDrawable(LiveChatUtil.changeDrawableColor(this.getContext(), R.drawable.salesiq_vector_cancel_light, ResourceUtil.getColorAttribute(this.getContext(), R.attr.siq_chat_audio_actioniconcolor_operator)));
        } else {
            icon.setImageDrawable(LiveChatUtil.changeDrawableColor(this.getContext(), R.drawable.salesiq_vector_cancel_light, ResourceUtil.getColorAttribute(this.getContext(), R.attr.siq_chat_audio_actioniconcolor_visitor)));
        }

        if (!indicator.isIndeterminate()) {
            indicator.setIndeterminate(true);
        }

    }

    /**
     * Tints the pause drawable with one of four colour attributes chosen by role and comment. For
     * example, isOperator false and hasComment true picks the visitor_with_comment attribute.
     */
    public final Drawable getPauseIcon(boolean isOperator, boolean hasComment) {
        return LiveChatUtil.changeDrawableColor(this.getContext(), R.drawable.ic_pause, ResourceUtil.getColorAttribute(this.getContext(), isOperator ? (hasComment ? R.attr.siq_chat_audio_action_icon_color_operator_with_comment : R.attr.siq_chat_audio_actioniconcolor_operator) : (hasComment ? R.attr.siq_chat_audio_action_icon_color_visitor_with_comment : R.attr.siq_chat_audio_actioniconcolor_visitor)));
    }

    /**
     * Uses the same colour choice as getPauseIcon, so play and pause icons for the same arguments
     * share a tint.
     */
    public final Drawable getPlayIcon(boolean isOperator, boolean hasComment) {
        return LiveChatUtil.changeDrawableColor(this.getContext(), R.drawable.ic_play, ResourceUtil.getColorAttribute(this.getContext(), isOperator ? (hasComment ? R.attr.siq_chat_audio_action_icon_color_operator_with_comment : R.attr.siq_chat_audio_actioniconcolor_operator) : (hasComment ? R.attr.siq_chat_audio_action_icon_color_visitor_with_comment : R.attr.siq_chat_audio_actioniconcolor_visitor)));
    }

    /**
     * Unlike showUploading, this hides the progress indicator, the thumbnail and the attachment
     * panel, and sets the resend image without tinting it.
     */
    public final void showResendState() {
        this.thumbnailImage.setVisibility(8);
        this.getAttachmentPanel().setVisibility(View.GONE);
        this.actionLayout.setVisibility(View.VISIBLE);
        this.playLayout.setVisibility(View.GONE);
        this.progressIndicator.setVisibility(View.GONE);
        this.actionIcon.setImageResource(R.drawable.salesiq_ic_resend);
    }

    /**
     * Each call installs a new listener: an AudioTouchListener bound to this holder when enabled,
     * a ConsumingTouchListener otherwise.
     */
    public final void setSeekBarTouchEnabled(boolean enabled) {
        if (enabled) {
            this.seekBar.setOnTouchListener(new AudioTouchListener(this, 4));
        } else {
            this.seekBar.setOnTouchListener(new ConsumingTouchListener(2));
        }

    }

    // Formats a duration given in milliseconds as "m:ss".
    public static String formatDuration(String durationMs) {
        // A null input returns null; a non-numeric string makes Long.valueOf throw
        // NumberFormatException.
        if (durationMs != null) {
            // Integer division drops the sub-second part: 125,999 ms gives 125 seconds, which is 2
            // minutes and 5 seconds, returned as 2:05.
            long totalSeconds = Long.valueOf(durationMs) / 1000L;
            long minutes = totalSeconds / 60L;
            long seconds = totalSeconds % 60L;
            // Only seconds are zero-padded; minutes are unbounded, so 3,700,000 ms gives 61:40.
            return minutes + ":" + (seconds < 10L ? "0" : "") + seconds;
        }
        return null;
    }
}
