/*
 * Wraps the chat_audio_message_view_holder layout in typed references to its CustomChatBubble root
 * and the controls inside it: progress bars, a seek bar, buttons, icons and time and status text.
 * The inflate overloads inflate the layout and pass the root to bind. bind looks up fifteen
 * children by id in a fixed order and stops at the first one missing. The root itself is exposed
 * twice, as getRoot() and as audioMessageParent, and both refer to the same object.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.CustomChatBubble;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class ChatAudioMessageViewHolderBinding {
  /**
   * Same object as audioMessageParent; bind casts the one root view into both.
   */
  @NonNull
  private final CustomChatBubble rootView;

  @NonNull
  public final ProgressBar audioDownloadProgressBar;

  @NonNull
  public final FontTextView audioDuration;

  /**
   * Not looked up by id. bind assigns the root view itself here, so this field is never a separate
   * child and can never be reported as missing.
   */
  @NonNull
  public final CustomChatBubble audioMessageParent;

  @NonNull
  public final RelativeLayout audioProgressParent;

  @NonNull
  public final ImageView controlButton;

  @NonNull
  public final RelativeLayout controlButtonContainer;

  @NonNull
  public final RelativeLayout downloadButtonContainer;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final ImageView imageMessageStatusIndicationDefault;

  @NonNull
  public final ProgressBar indeterminateProgressBar;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final ConstraintLayout layoutTimeStatus;

  @NonNull
  public final ImageView progressCancelIcon;

  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final FontTextView textEditedDefault;

  @NonNull
  public final FontTextView textTimeDefault;

  /**
   * Sixteen view references plus the root. The constructor is private and only bind calls it, so
   * each field is non-null whenever an instance exists.
   */
  private ChatAudioMessageViewHolderBinding(@NonNull CustomChatBubble rootView,
      @NonNull ProgressBar audioDownloadProgressBar, @NonNull FontTextView audioDuration,
      @NonNull CustomChatBubble audioMessageParent, @NonNull RelativeLayout audioProgressParent,
      @NonNull ImageView controlButton, @NonNull RelativeLayout controlButtonContainer,
      @NonNull RelativeLayout downloadButtonContainer, @NonNull ImageView downloadIcon,
      @NonNull ImageView imageMessageStatusIndicationDefault,
      @NonNull ProgressBar indeterminateProgressBar, @NonNull ConstraintLayout innerLayout,
      @NonNull ConstraintLayout layoutTimeStatus, @NonNull ImageView progressCancelIcon,
      @NonNull SeekBar sbProgress, @NonNull FontTextView textEditedDefault,
      @NonNull FontTextView textTimeDefault) {
    this.rootView = rootView;
    this.audioDownloadProgressBar = audioDownloadProgressBar;
    this.audioDuration = audioDuration;
    this.audioMessageParent = audioMessageParent;
    this.audioProgressParent = audioProgressParent;
    this.controlButton = controlButton;
    this.controlButtonContainer = controlButtonContainer;
    this.downloadButtonContainer = downloadButtonContainer;
    this.downloadIcon = downloadIcon;
    this.imageMessageStatusIndicationDefault = imageMessageStatusIndicationDefault;
    this.indeterminateProgressBar = indeterminateProgressBar;
    this.innerLayout = innerLayout;
    this.layoutTimeStatus = layoutTimeStatus;
    this.progressCancelIcon = progressCancelIcon;
    this.sbProgress = sbProgress;
    this.textEditedDefault = textEditedDefault;
    this.textTimeDefault = textTimeDefault;
  }

  @NonNull
  public CustomChatBubble getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no parent-specific layout params and is left detached. A
   * caller that needs correct layout params should use the three-argument overload with the parent
   * view.
   */
  @NonNull
  public static ChatAudioMessageViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatAudioMessageViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself and not the parent;
    // attaching is done with addView only when asked. A true attachToParent therefore requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.chat_audio_message_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatAudioMessageViewHolderBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was absent. For
    // example, if control_button is missing, the two lookups before it succeed and the root cast
    // runs, and then the block exits with id equal to R.id.control_button.
    missingId: {
      id = R.id.audio_download_progress_bar;
      ProgressBar audioDownloadProgressBar = (ProgressBar) ViewBinder.findChildView(R.id.audio_download_progress_bar, rootView);
      if (audioDownloadProgressBar == null) {
        break missingId;
      }

      id = R.id.audio_duration;
      FontTextView audioDuration = (FontTextView) ViewBinder.findChildView(R.id.audio_duration, rootView);
      if (audioDuration == null) {
        break missingId;
      }

      // This step sets no id and has no null check, because the root is always present. If the
      // root is not a CustomChatBubble, this cast throws ClassCastException, and it does so only
      // after audio_download_progress_bar and audio_duration were found.
      CustomChatBubble audioMessageParent = (CustomChatBubble) rootView;

      id = R.id.audio_progress_parent;
      RelativeLayout audioProgressParent = (RelativeLayout) ViewBinder.findChildView(R.id.audio_progress_parent, rootView);
      if (audioProgressParent == null) {
        break missingId;
      }

      id = R.id.control_button;
      ImageView controlButton = (ImageView) ViewBinder.findChildView(R.id.control_button, rootView);
      if (controlButton == null) {
        break missingId;
      }

      id = R.id.control_button_container;
      RelativeLayout controlButtonContainer = (RelativeLayout) ViewBinder.findChildView(R.id.control_button_container, rootView);
      if (controlButtonContainer == null) {
        break missingId;
      }

      id = R.id.download_button_container;
      RelativeLayout downloadButtonContainer = (RelativeLayout) ViewBinder.findChildView(R.id.download_button_container, rootView);
      if (downloadButtonContainer == null) {
        break missingId;
      }

      id = R.id.download_icon;
      ImageView downloadIcon = (ImageView) ViewBinder.findChildView(R.id.download_icon, rootView);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.image_message_status_indication_default;
      ImageView imageMessageStatusIndicationDefault = (ImageView) ViewBinder.findChildView(R.id.image_message_status_indication_default, rootView);
      if (imageMessageStatusIndicationDefault == null) {
        break missingId;
      }

      id = R.id.indeterminate_progress_bar;
      ProgressBar indeterminateProgressBar = (ProgressBar) ViewBinder.findChildView(R.id.indeterminate_progress_bar, rootView);
      if (indeterminateProgressBar == null) {
        break missingId;
      }

      id = R.id.inner_layout;
      ConstraintLayout innerLayout = (ConstraintLayout) ViewBinder.findChildView(R.id.inner_layout, rootView);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.layout_time_status;
      ConstraintLayout layoutTimeStatus = (ConstraintLayout) ViewBinder.findChildView(R.id.layout_time_status, rootView);
      if (layoutTimeStatus == null) {
        break missingId;
      }

      id = R.id.progress_cancel_icon;
      ImageView progressCancelIcon = (ImageView) ViewBinder.findChildView(R.id.progress_cancel_icon, rootView);
      if (progressCancelIcon == null) {
        break missingId;
      }

      id = R.id.sbProgress;
      // Casting to SeekBar before the null check means a view with this id but another class
      // throws ClassCastException, not the missing-view exception.
      SeekBar sbProgress = (SeekBar) ViewBinder.findChildView(R.id.sbProgress, rootView);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.text_edited_default;
      FontTextView textEditedDefault = (FontTextView) ViewBinder.findChildView(R.id.text_edited_default, rootView);
      if (textEditedDefault == null) {
        break missingId;
      }

      id = R.id.text_time_default;
      FontTextView textTimeDefault = (FontTextView) ViewBinder.findChildView(R.id.text_time_default, rootView);
      if (textTimeDefault == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups are non-null. rootView is cast again for the private
      // field, and the root cast above already guarantees the type, so this cast cannot fail.
      return new ChatAudioMessageViewHolderBinding((CustomChatBubble) rootView,
          audioDownloadProgressBar, audioDuration, audioMessageParent, audioProgressParent,
          controlButton, controlButtonContainer, downloadButtonContainer, downloadIcon,
          imageMessageStatusIndicationDefault, indeterminateProgressBar, innerLayout,
          layoutTimeStatus, progressCancelIcon, sbProgress, textEditedDefault, textTimeDefault);
    }
    // id is always one of the fifteen looked-up ids here, never the root's id, because the
    // audioMessageParent step never assigns it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
