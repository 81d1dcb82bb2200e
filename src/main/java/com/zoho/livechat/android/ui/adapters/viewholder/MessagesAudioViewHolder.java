/*
 * Binds a chat message that carries an audio attachment into a RecyclerView row. The row is shown
 * in one of several states: sending or uploading, failed, not yet downloaded, downloading, or
 * ready to play. render stores the message and chat, styles the bubble by side and by whether a
 * comment is present, then picks a state from the message status, the local file and
 * FileDownloader. Once the file is on the device, playback and seek position go through the static
 * AudioPlayer and AudioSeekbarHandler, keyed by the URI from getUri, so that state is shared
 * across rows and survives recycling. updateProgress is called from outside with transfer progress
 * and switches the circular indicator from indeterminate to determinate.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.domain.entities.Message.Attachment;
import com.zoho.livechat.android.modules.messages.domain.entities.Message.Status;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.ui.customviews.CircularProgressView;
import com.zoho.livechat.android.ui.customviews.MobilistenFlexboxLayout;
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener;
import com.zoho.livechat.android.utils.AudioPlayer;
import com.zoho.livechat.android.utils.AudioSeekbarHandler;
import com.zoho.livechat.android.utils.FileDownloader;
import com.zoho.livechat.android.utils.ImageUtils;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ResourceUtil;
import com.zoho.salesiqembed.ktx.ViewExtensionsKt;

import java.io.File;
import java.net.URLEncoder;

import kotlin.Unit;

public class MessagesAudioViewHolder extends MessagesBaseViewHolder {
    /**
     * Last bound message and chat. The progress click listener and the seek callback read these
     * fields when they run, not when they are created, so they always act on the current binding.
     */
    private Message message;
    private SalesIQChat salesIQChat;
    private ImageView actionButton, cancelIconView;
    private TextView audioDurationView, audioTimeView, audioFlexTimeView, commentView;
    private SeekBar seekBar;
    private LinearLayout audioLayout, audioParentLayout;
    private RelativeLayout downloadParent, downloadprogressParent, actionParent;
    private CircularProgressView downloadProgressView;
    private ConstraintLayout audioParent, audioStatusParent;
    private MobilistenFlexboxLayout audioFlexLayout;
    /**
     * Delivery status icon in the row shown below an audio message without a comment; render shows
     * it only on the right side, and setFailureView hides it.
     */
    public ImageView audioStatusIcon;
    /**
     * Status icon in the flex row used when the message has a comment; hidden for left-side
     * messages and on failure.
     */
    public ImageView audioFlexStatusIcon;
    /**
     * Created once in the constructor and attached again on every render, because the playable
     * branch clears the click listener on the progress area.
     */
    private View.OnClickListener progressClickListener;


    /**
     * Fixes the bubble width to the base class's image container width and uses wrap-content
     * height, so audio bubbles match the width of image messages instead of sizing to their
     * content.
     */
    public MessagesAudioViewHolder(View itemView, boolean isLeft, MessagesItemClickListener messagesItemClickListener) {
        super(itemView, isLeft);
        this.isLeft = isLeft;

        audioParentLayout = itemView.findViewById(R.id.siq_msg_audio_view);

        ConstraintLayout.LayoutParams maxWidthParams = ((ConstraintLayout.LayoutParams)audioParentLayout.getLayoutParams());
        int guidelineWidth = getChatImageMessageContainerWidth();

        maxWidthParams.width = guidelineWidth;
        maxWidthParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        audioParentLayout.setLayoutParams(maxWidthParams);

        audioLayout = itemView.findViewById(R.id.siq_audio_layout);
        audioParent = itemView.findViewById(R.id.siq_audioparent);
        actionButton = itemView.findViewById(R.id.siq_audio_action_icon);
        downloadParent = itemView.findViewById(R.id.siq_audio_download_parent);
        downloadprogressParent = itemView.findViewById(R.id.siq_audio_download_progress_parent);
        actionParent = itemView.findViewById(R.id.siq_action_parent);
        downloadProgressView = itemView.findViewById(R.id.siq_audio_progressbar);
        cancelIconView = itemView.findViewById(R.id.siq_audio_cancel_icon);
        seekBar = itemView.findViewById(R.id.siq_audio_seekbar);
        audioDurationView = itemView.findViewById(R.id.siq_audio_duration);
        audioDurationView.setTypeface(DeviceConfig.getMediumFont());
        audioStatusParent = itemView.findViewById(R.id.siq_audio_status_layout);
        audioFlexLayout = itemView.findViewById(R.id.siq_audio_flex_layout);
        audioTimeView = itemView.findViewById(R.id.siq_audio_timeView);
        audioTimeView.setTypeface(DeviceConfig.getRegularFont());
        audioFlexTimeView = itemView.findViewById(R.id.siq_audio_flex_timeView);
        audioFlexTimeView.setTypeface(DeviceConfig.getRegularFont());
        audioStatusIcon = itemView.findViewById(R.id.siq_audio_status_icon);
        audioFlexStatusIcon = itemView.findViewById(R.id.siq_audio_flex_status_icon);
        commentView = itemView.findViewById(R.id.siq_audio_commentView);

        // Hands taps on the progress area to the base class's handleActionIconClick together with
        // the cancel icon and the click listener. When that callback reports shouldRender, the row
        // is rendered again with the message it passes back.
        progressClickListener = (v) -> {
            handleActionIconClick(salesIQChat, message, cancelIconView, messagesItemClickListener, (shouldRender, message) -> {
                if (shouldRender) {
                    render(salesIQChat, message);
                }
                return Unit.INSTANCE;
            });
        };
        downloadprogressParent.setOnClickListener(progressClickListener);
    }

    @Override
    public void render(SalesIQChat salesIQChat, Message message) {
        super.render(salesIQChat, message);
        this.message = message;
        this.salesIQChat = salesIQChat;
        // Hidden by default so a recycled holder that last showed a commented message does not
        // keep its comment text.
        commentView.setVisibility(View.GONE);
        if(message.getAttachment() != null) {
            // Left-side rows use the operator color attributes and hide the flex status icon.
            // Right-side rows use the visitor attributes and show the read or delivery status.
            if(isLeft) {
                audioFlexStatusIcon.setVisibility(View.GONE);
                audioFlexTimeView.setTextColor(ResourceUtil.getColorAttribute(downloadProgressView.getContext(), R.attr.siq_chat_message_time_textcolor_operator));
            } else{
                audioFlexTimeView.setTextColor(ResourceUtil.getColorAttribute(downloadProgressView.getContext(), R.attr.siq_chat_message_time_textcolor_visitor));
                audioFlexStatusIcon.setVisibility(View.VISIBLE);
                handleStatusChange(audioFlexStatusIcon, message.getStatus(), Boolean.TRUE.equals(message.isRead()));
            }
            // Reset before the state is chosen so a recycled holder does not briefly show another
            // clip's position.
            seekBar.setProgress(0);
            downloadprogressParent.setOnClickListener(progressClickListener);
            // This URI is the key for AudioPlayer, AudioSeekbarHandler and FileDownloader, so all
            // rows showing the same attachment share playback and progress.
            String audioUri = getUri(salesIQChat, message.getAttachment());
            String time = message.getFormattedClientTime();
            // A message with a comment places its time and status in the flex row under the
            // comment and pads the audio block on all four sides. Without a comment, the separate
            // status row is used and the bottom padding is zero.
            if (message.getComment() != null) {
                audioStatusParent.setVisibility(View.GONE);
                audioFlexLayout.setVisibility(View.VISIBLE);
                audioLayout.setPadding(DeviceConfig.dpToPx(10), DeviceConfig.dpToPx(10), DeviceConfig.dpToPx(10), DeviceConfig.dpToPx(10));
                commentView.setVisibility(View.VISIBLE);
                MessagesAdapter.setFormattedTextToTextView(commentView, message.getComment(), isLeft);
                audioFlexTimeView.setText(time);
                if (isLeft) {
                    downloadProgressView.setColor(ResourceUtil.getColorAttribute(downloadProgressView.getContext(), R.attr.siq_chat_audio_action_icon_color_operator_with_comment));
                    cancelIconView.setColorFilter(ResourceUtil.getColorAttribute(downloadProgressView.getContext(), R.attr.siq_chat_audio_action_icon_color_operator_with_comment));
                    audioParent.setBackgroundResource(R.drawable.salesiq_messagecontainer_background_visitor);
                    audioParent.setBackgroundColor(ResourceUtil.getColorAttribute(audioParent.getContext(), R.attr.siq_chat_message_backgroundcolor_operator));
                    seekBar.getProgressDrawable().setColorFilter(ResourceUtil.getColorAttribute(seekBar.getContext(), R.attr.siq_chat_audio_seekbar_color_operator_with_comment), PorterDuff.Mode.SRC_IN);
                    downloadParent.setBackground(ResourceUtil.getBackgroundShape(GradientDrawable.OVAL, ResourceUtil.getColorAttribute(downloadParent.getContext(), R.attr.siq_chat_audio_action_icon_background_color_operator_with_comment)));
                    commentView.setTextColor(ResourceUtil.getColorAttribute(commentView.getContext(), android.R.attr.textColorPrimary));
                    audioDurationView.setTextColor(ResourceUtil.getColorAttribute(audioDurationView.getContext(), R.attr.siq_chat_audio_timer_text_color_operator_with_comment));
                    // Drawable.setTint needs API 21, so older devices keep the default thumb
                    // color.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        seekBar.getThumb().setTint(ResourceUtil.getColorAttribute(seekBar.getContext(), R.attr.siq_chat_audio_seekbar_thumb_color_operator_with_comment));
                    }
                } else {
                    downloadProgressView.setColor(ResourceUtil.getColorAttribute(downloadProgressView.getContext(), R.attr.siq_chat_audio_action_icon_color_visitor_with_comment));
                    cancelIconView.setColorFilter(ResourceUtil.getColorAttribute(downloadProgressView.getContext(), R.attr.siq_chat_audio_action_icon_color_visitor_with_comment));
                    audioParent.setBackgroundResource(R.drawable.salesiq_messagecontainer_background_visitor);
                    audioParent.setBackgroundColor(ResourceUtil.getColorAttribute(audioParent.getContext(), R.attr.siq_chat_message_backgroundcolor_visitor));
                    seekBar.getProgressDrawable().setColorFilter(ResourceUtil.getColorAttribute(seekBar.getContext(), R.attr.siq_chat_audio_seekbar_color_visitor_with_comment), PorterDuff.Mode.SRC_IN);
                    downloadParent.setBackground(ResourceUtil.getBackgroundShape(GradientDrawable.OVAL, ResourceUtil.getColorAttribute(downloadParent.getContext(), R.attr.siq_chat_audio_action_icon_background_color_visitor_with_comment)));
                    commentView.setTextColor(ResourceUtil.getColorAttribute(commentView.getContext(), R.attr.siq_chat_message_textcolor_visitor));
                    audioDurationView.setTextColor(ResourceUtil.getColorAttribute(audioDurationView.getContext(), R.attr.siq_chat_audio_timer_text_color_visitor_with_comment));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        seekBar.getThumb().setTint(ResourceUtil.getColorAttribute(seekBar.getContext(), R.attr.siq_chat_audio_seekbar_thumb_color_visitor_with_comment));
                    }
                }
                if (!isLeft){
                    audioFlexStatusIcon.setVisibility(View.VISIBLE);
                    handleStatusChange(audioFlexStatusIcon, message.getStatus(), Boolean.TRUE.equals(message.isRead()));
                }
                // Only the first four of the eight radius values are nonzero, so the audio block's
                // lower corners stay square where it meets the comment.
                float radiusToMakeEven = DeviceConfig.dpToPx(10);
                ViewExtensionsKt.applyRoundedCorners(audioLayout, new float[]{radiusToMakeEven, radiusToMakeEven, radiusToMakeEven, radiusToMakeEven, 0, 0, 0, 0}, null, ResourceUtil.getColorAttribute(audioLayout.getContext(), R.attr.siq_backgroundcolor)); //horizontal radius to left top and right top
            } else {
                commentView.setVisibility(View.GONE);
                audioStatusParent.setVisibility(View.VISIBLE);
                audioFlexLayout.setVisibility(View.GONE);
                audioLayout.setPadding(DeviceConfig.dpToPx(10), DeviceConfig.dpToPx(10), DeviceConfig.dpToPx(10), 0);
                audioTimeView.setText(time);
                if (isLeft) {
                    downloadProgressView.setColor(ResourceUtil.getColorAttribute(downloadProgressView.getContext(), R.attr.siq_chat_audio_actioniconcolor_operator));
                    cancelIconView.setColorFilter(ResourceUtil.getColorAttribute(downloadProgressView.getContext(), R.attr.siq_chat_audio_actioniconcolor_operator));
                    audioParent.setBackgroundResource(R.drawable.salesiq_messagecontainer_background_visitor);
                    audioParent.setBackgroundColor(ResourceUtil.getColorAttribute(audioParent.getContext(), R.attr.siq_chat_message_backgroundcolor_operator));
                    seekBar.getProgressDrawable().setColorFilter(ResourceUtil.getColorAttribute(seekBar.getContext(), R.attr.siq_chat_audio_seekbarcolor_operator), PorterDuff.Mode.SRC_IN);
                    downloadParent.setBackground(ResourceUtil.getBackgroundShape(GradientDrawable.OVAL, ResourceUtil.getColorAttribute(downloadParent.getContext(), R.attr.siq_chat_audio_actionicon_backgroundcolor_operator)));
                    audioStatusParent.setBackgroundColor(ResourceUtil.getColorAttribute(audioParent.getContext(), R.attr.siq_chat_message_backgroundcolor_operator));
                    audioTimeView.setTextColor(ResourceUtil.getColorAttribute(audioTimeView.getContext(), R.attr.siq_chat_message_time_textcolor_operator));
                    audioLayout.setBackgroundColor(ResourceUtil.getColorAttribute(audioLayout.getContext(), R.attr.siq_chat_message_backgroundcolor_operator));
                    audioDurationView.setTextColor(ResourceUtil.getColorAttribute(audioDurationView.getContext(), R.attr.siq_chat_audio_timertextcolor_operator));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        seekBar.getThumb().setTint(ResourceUtil.getColorAttribute(seekBar.getContext(), R.attr.siq_chat_audio_seekbar_thumbcolor_operator));
                    }
                } else {
                    downloadProgressView.setColor(ResourceUtil.getColorAttribute(downloadProgressView.getContext(), R.attr.siq_chat_audio_actioniconcolor_visitor));
                    cancelIconView.setColorFilter(ResourceUtil.getColorAttribute(downloadProgressView.getContext(), R.attr.siq_chat_audio_actioniconcolor_visitor));
                    audioParent.setBackgroundResource(R.drawable.salesiq_messagecontainer_background_visitor);
                    audioParent.setBackgroundColor(ResourceUtil.getColorAttribute(audioParent.getContext(), R.attr.siq_chat_message_backgroundcolor_visitor));
                    seekBar.getProgressDrawable().setColorFilter(ResourceUtil.getColorAttribute(seekBar.getContext(), R.attr.siq_chat_audio_seekbarcolor_visitor), PorterDuff.Mode.SRC_IN);
                    downloadParent.setBackground(ResourceUtil.getBackgroundShape(GradientDrawable.OVAL, ResourceUtil.getColorAttribute(downloadParent.getContext(), R.attr.siq_chat_audio_actionicon_backgroundcolor_visitor)));
                    // Without a comment, the right-side audio block is filled with the theme
                    // accent color rather than a color attribute.
                    audioLayout.setBackgroundColor(ResourceUtil.fetchAccentColor(audioLayout.getContext()));
                    audioStatusParent.setBackgroundColor(ResourceUtil.getColorAttribute(audioParent.getContext(), R.attr.siq_chat_message_backgroundcolor_visitor));
                    audioTimeView.setTextColor(ResourceUtil.getColorAttribute(audioTimeView.getContext(), R.attr.siq_chat_message_time_textcolor_visitor));
                    audioDurationView.setTextColor(ResourceUtil.getColorAttribute(audioDurationView.getContext(), R.attr.siq_chat_audio_timertextcolor_visitor));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        seekBar.getThumb().setTint(ResourceUtil.getColorAttribute(seekBar.getContext(), R.attr.siq_chat_audio_seekbar_thumbcolor_visitor));
                    }
                }
                if (!isLeft){
                    audioStatusIcon.setVisibility(View.VISIBLE);
                    handleStatusChange(audioStatusIcon, message.getStatus(), Boolean.TRUE.equals(message.isRead()));
                }
            }
            // Messages that are neither Sent nor read go to the pending branch. Messages that are
            // Sent or read go to the download-or-play branch.
            if (message.getStatus() != Status.Sent && !Boolean.TRUE.equals(message.isRead())) {
                // While sending, uploading or failed, there is no local playback: the stored
                // duration text is shown and seeking is blocked.
                if (message.getStatus() == Status.Sending || message.getStatus() == Status.Uploading || message.getStatus() == Status.Failure) {
                    audioDurationView.setText(message.getExtras().getMediaDurationText());
                    setSeekBarEnabled(false);
                    if (message.getStatus() == Status.Failure) {
                        // A failed message shows the resend icon in place of the progress spinner;
                        // taps on the progress area still reach handleActionIconClick.
                        setFailureView();
                    } else {
                        downloadprogressParent.setVisibility(View.VISIBLE);
                        actionParent.setVisibility(View.GONE);
                        downloadProgressView.setVisibility(View.VISIBLE);
                        if (isLeft) {
                            cancelIconView.setImageDrawable(LiveChatUtil.changeDrawableColor(cancelIconView.getContext(), R.drawable.salesiq_vector_cancel_light, ResourceUtil.getColorAttribute(cancelIconView.getContext(), R.attr.siq_chat_audio_actioniconcolor_operator)));
                        } else {
                            cancelIconView.setImageDrawable(LiveChatUtil.changeDrawableColor(cancelIconView.getContext(), R.drawable.salesiq_vector_cancel_light, ResourceUtil.getColorAttribute(cancelIconView.getContext(), R.attr.siq_chat_audio_actioniconcolor_visitor)));
                        }
                        // The spinner stays indeterminate until updateProgress delivers a value of
                        // zero or more.
                        if (!downloadProgressView.isIndeterminate()) {
                            downloadProgressView.setIndeterminate(true);
                        }
                    }
                }
            } else {
                // The file is treated as complete only if it exists and its recorded local size is
                // at least the attachment size. For example, a local size of 40000 against an
                // attachment of 52000 falls through to the download branch.
                File file = null;
                if(message.getExtras()!=null && message.getExtras().getLocalFilePath()!=null){
                    file = new File(message.getExtras().getLocalFilePath());
                }
                if(file!=null && file.exists() && message.getAttachment()!=null && message.getExtras().getLocalFileSize()>=message.getAttachment().getSize()) {
                    downloadprogressParent.setVisibility(View.GONE);
                    actionParent.setVisibility(View.VISIBLE);
                    setSeekBarEnabled(true);
                    // The icon comes from AudioPlayer's current state for this URI, so a row
                    // re-bound while its clip is playing shows pause.
                    if (AudioPlayer.isPlaying(audioUri)) {
                        actionButton.setImageDrawable(getPauseDrawable(isLeft, message.getComment() != null));
                    } else {
                        actionButton.setImageDrawable(getPlayDrawable(isLeft, message.getComment() != null));
                    }
                    // The seek bar's maximum is the media duration parsed as an int, in the units
                    // that getFormattedMediaDuration divides by 1000. A non-numeric value makes
                    // parseInt throw.
                    seekBar.setMax(Integer.parseInt(LiveChatUtil.getString(message.getExtras().getMediaDuration())));
                    int progress = AudioSeekbarHandler.getProgress(audioUri);
                    seekBar.setProgress(0);
                    // A saved position of 0 shows the total duration text. Any other saved
                    // position shows the elapsed time, for example 75000 shows 1:15.
                    if (progress != 0) {
                        seekBar.setProgress(progress);
                        audioDurationView.setText(getFormattedMediaDuration(progress + ""));
                    } else {
                        audioDurationView.setText(message.getExtras().getMediaDurationText());
                    }
                    // The listener is keyed by audioUri, so a recycled holder showing the same
                    // clip replaces the previous one. Updates are dropped when the activity is no
                    // longer live, this holder is not bound to a position, or it now shows another
                    // message. The context must be a
                    // ChatActivity, or the cast throws.
                    AudioSeekbarHandler.setListener(audioUri, (prog, isPlaying) -> {
                        ChatActivity activity = ((ChatActivity) itemView.getContext());
                        if (activity != null && LiveChatUtil.isActivityLive(activity) && getAdapterPosition() != RecyclerView.NO_POSITION
                                && MessagesAudioViewHolder.this.message != null && message.getId().equals(MessagesAudioViewHolder.this.message.getId())) {
                            seekBar.setProgress(prog);
                            if (prog != 0) {
                                audioDurationView.setText(getFormattedMediaDuration(prog + ""));
                            } else {
                                audioDurationView.setText(message.getExtras().getMediaDurationText());
                            }
                            // The flag passed to this callback is mapped as it stands: true sets
                            // the play icon and false sets the pause icon.
                            if (isPlaying) {
                                actionButton.setImageDrawable(getPlayDrawable(isLeft, message.getComment() != null));
                            } else {
                                actionButton.setImageDrawable(getPauseDrawable(isLeft, message.getComment() != null));
                            }
                        }
                    });
                    // Copied into an effectively final local so the seek listener and click lambda
                    // below can capture it.
                    File audioFile = file;
                    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            // Only drags by the user are forwarded. Programmatic setProgress calls
                            // from the AudioSeekbarHandler callback have fromUser false, so they
                            // do not feed back into the handler.
                            if (fromUser) {
                                AudioSeekbarHandler.updateSeekProgress(audioUri, progress);
                                if (progress != 0) {
                                    audioDurationView.setText(getFormattedMediaDuration(progress + ""));
                                } else {
                                    audioDurationView.setText(message.getExtras().getMediaDurationText());
                                }
                                // If the clip is playing, the player is restarted at the dragged
                                // position. Otherwise only the stored progress changes, and the
                                // next play starts from there.
                                if (AudioPlayer.isPlaying(audioUri)) {
                                    AudioPlayer.initMediaPlayer(audioUri, Uri.fromFile(audioFile), progress);
                                }
                            }
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    });
                    // While the clip is playable, the progress area has no click action; render
                    // puts the listener back on the next bind.
                    downloadprogressParent.setOnClickListener(null);
                    // Before toggling this clip, a different clip that is playing has its own row
                    // callback called with its stored progress and true, which that callback maps
                    // to the play icon, and its progress is stored again.
                    downloadParent.setOnClickListener(v -> {
                        String playing = AudioPlayer.getCurrentlyPlaying();
                        if (playing != null && !playing.equals(audioUri)) {
                            AudioSeekbarHandler.SeekBarListener listener = AudioSeekbarHandler.getListener(playing);
                            if (listener != null) {
                                listener.onProgress(AudioSeekbarHandler.getProgress(playing), true);
                                AudioSeekbarHandler.updateSeekProgress(playing + "", AudioSeekbarHandler.getProgress(playing));
                            }
                        }
                        // If this clip is playing, it shows the play icon and calls the player
                        // with -1. Otherwise it shows the pause icon and starts from the seek
                        // bar's current position, so playback resumes where the bar was left.
                        if (AudioPlayer.isPlaying(audioUri)) {
                            actionButton.setImageDrawable(getPlayDrawable(isLeft, message.getComment() != null));
                            AudioPlayer.initMediaPlayer(audioUri, Uri.fromFile(audioFile), -1);
                        } else {
                            actionButton.setImageDrawable(getPauseDrawable(isLeft, message.getComment() != null));
                            AudioPlayer.initMediaPlayer(audioUri, Uri.fromFile(audioFile), seekBar.getProgress());
                        }
                    });
                }
                else {
                    // Until the file is on the device, the duration label shows the attachment's
                    // size instead, and seeking is blocked.
                    audioDurationView.setText(LiveChatUtil.getDisplayFileSize(audioParentLayout.getContext(), message.getAttachment().getSize() + ""));
                    setSeekBarEnabled(false);
                    // A download already in progress for this message id shows the spinner, and
                    // the download button does nothing, so a second download cannot be started
                    // from this row.
                    if (FileDownloader.getInstance().isAlreadyDownloading(message.getId())) {
                        downloadprogressParent.setVisibility(View.VISIBLE);
                        actionParent.setVisibility(View.GONE);
                        if (isLeft) {
                            cancelIconView.setImageDrawable(LiveChatUtil.changeDrawableColor(cancelIconView.getContext(), R.drawable.salesiq_vector_cancel_light, ResourceUtil.getColorAttribute(cancelIconView.getContext(), R.attr.siq_chat_audio_actioniconcolor_operator)));
                        } else if (message.getComment() != null) {
                            // Right-side messages with a comment use the theme accent for the
                            // cancel icon. Right-side messages without a comment use the visitor
                            // action icon color.
                            cancelIconView.setImageDrawable(LiveChatUtil.changeDrawableColor(cancelIconView.getContext(), R.drawable.salesiq_vector_cancel_light, ResourceUtil.getColorAttribute(cancelIconView.getContext(), R.attr.colorAccent)));
                        } else {
                            cancelIconView.setImageDrawable(LiveChatUtil.changeDrawableColor(cancelIconView.getContext(), R.drawable.salesiq_vector_cancel_light, ResourceUtil.getColorAttribute(cancelIconView.getContext(), R.attr.siq_chat_audio_actioniconcolor_visitor)));
                        }
                        downloadProgressView.setVisibility(View.VISIBLE);
                        if (!downloadProgressView.isIndeterminate()) {
                            downloadProgressView.setIndeterminate(true);
                        }
                        downloadParent.setOnClickListener(null);
                    } else {
                        downloadprogressParent.setVisibility(View.GONE);
                        actionParent.setVisibility(View.VISIBLE);
                        actionButton.setImageDrawable(getDownloadDrawable(cancelIconView.getContext(), isLeft, (message.getComment() != null)));
                        // Starts the download using the chat id, message id, URI, a file name
                        // derived from the attachment name and message id, and the expected size.
                        // It then shows the spinner and renders again so the row picks its state
                        // from FileDownloader.
                        downloadParent.setOnClickListener((v) -> {
                            FileDownloader.getInstance().downloadFile(message.getChatId(), message.getId(), audioUri, ImageUtils.INSTANCE.getFileName(message.getAttachment().getFileName(), LiveChatUtil.getLong(message.getId())), message.getAttachment().getSize()
                            );
                            downloadprogressParent.setVisibility(View.VISIBLE);
                            actionParent.setVisibility(View.GONE);
                            cancelIconView.setImageDrawable(LiveChatUtil.changeDrawableColor(cancelIconView.getContext(), R.drawable.salesiq_vector_cancel_light, Color.WHITE));
                            downloadProgressView.setVisibility(View.VISIBLE);
                            render(salesIQChat, message);
                        });
                    }
                }
            }
        }
    }

    /**
     * Used only for Failure status. It hides both status icons and the spinner while keeping the
     * progress area visible, so the resend icon sits where the cancel icon would be.
     */
    private void setFailureView() {
        audioStatusIcon.setVisibility(View.GONE);
        audioFlexStatusIcon.setVisibility(View.GONE);
        downloadprogressParent.setVisibility(View.VISIBLE);
        actionParent.setVisibility(View.GONE);
        downloadProgressView.setVisibility(View.GONE);
        cancelIconView.setImageResource(R.drawable.salesiq_vector_resend);
    }

    /**
     * Builds the download URL from the service URL, screen name and visitor id. The attachment url
     * and size are appended as they are, and the file name is URL-encoded as UTF-8. Any exception
     * is logged, and the string built up to that point is returned.
     */
    private String getUri(SalesIQChat chat, Attachment attachment) {
        String uri = "";
        try {
            uri = UrlUtil.getServiceUrl() + String.format("/visitor/v2/%1$s/conversations/%2$s/download", LiveChatUtil.getScreenName(), chat.getVisitorid());
            uri += ("?url=" + attachment.getUrl() + "&file_size=" + attachment.getSize());
            uri += ("&file_name=" + URLEncoder.encode(attachment.getFileName(), "UTF-8"));
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
        return uri;
    }

    /**
     * Converts a millisecond count given as a string into minutes and zero-padded seconds. For
     * example, 65000 gives 65 seconds, which is 1:05, and 600000 gives 10:00. Null input returns
     * null, and a non-numeric string makes Long.valueOf throw.
     */
    private static String getFormattedMediaDuration(String mediaDuration) {
        String formattedMediaDuration = null;
        if (mediaDuration != null) {
            // Integer division truncates, so 1999 ms shows as 0:01.
            long mediaDurationInSeconds = Long.valueOf(mediaDuration) / 1000;
            long minutes = mediaDurationInSeconds / 60;
            long seconds = mediaDurationInSeconds % 60;
            formattedMediaDuration = minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
        }
        return formattedMediaDuration;
    }

    /**
     * Tints the play vector with the color attribute picked by getActionIconColorResourceId, so
     * the icon matches the side and the comment layout.
     */
    private Drawable getPlayDrawable(boolean isLeft, boolean hasComment) {
        return LiveChatUtil.changeDrawableColor(actionParent.getContext(), R.drawable.salesiq_vector_play, ResourceUtil.getColorAttribute(actionParent.getContext(), getActionIconColorResourceId(isLeft, hasComment)));
    }

    /**
     * Picks one of four color attributes. The operator attributes are used for left-side rows and
     * the visitor attributes for right-side rows, with a with-comment variant of each.
     */
    private static int getActionIconColorResourceId(boolean isLeft, boolean hasComment) {
        return isLeft
                ? (hasComment ? R.attr.siq_chat_audio_action_icon_color_operator_with_comment : R.attr.siq_chat_audio_actioniconcolor_operator)
                : (hasComment ? R.attr.siq_chat_audio_action_icon_color_visitor_with_comment : R.attr.siq_chat_audio_actioniconcolor_visitor);
    }

    private Drawable getPauseDrawable(boolean isLeft, boolean hasComment) {
        return LiveChatUtil.changeDrawableColor(actionParent.getContext(), R.drawable.salesiq_vector_pause, ResourceUtil.getColorAttribute(actionParent.getContext(), getActionIconColorResourceId(isLeft, hasComment)));
    }

    /**
     * Blocks or allows dragging through the touch listener. Returning true consumes every touch so
     * the SeekBar never sees it, while returning false passes touches to the SeekBar's own
     * handling.
     */
    private void setSeekBarEnabled(boolean enabled) {
        if (enabled) {
            seekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        } else {
            seekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }

    /**
     * Applies a value only when this holder is still bound, shows the given message id, that
     * message is uploading or FileDownloader reports its id as downloading, and the value is zero
     * or more. The first accepted value stops the indeterminate animation before setting the
     * determinate progress.
     */
    public void updateProgress(String msg_id, int progress) {
        if ((message.getStatus() == Status.Uploading || FileDownloader.getInstance().isAlreadyDownloading(msg_id)) && message.getId().equals(msg_id) && getAdapterPosition() != RecyclerView.NO_POSITION && progress > -1) {
            if (downloadProgressView.isIndeterminate()) {
                downloadProgressView.stopAnimation();
                downloadProgressView.setIndeterminate(false);
            }
            downloadProgressView.setProgress(progress);
        }
    }
}
