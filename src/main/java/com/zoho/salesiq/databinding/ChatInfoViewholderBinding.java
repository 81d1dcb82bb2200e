/*
 * Abstract data-binding base for the chat_info_viewholder layout, declaring one public final
 * reference per view with an id. A concrete subclass supplies the views through the constructor.
 * The static factories resolve the layout through ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. The non-deprecated overloads delegate to the deprecated ones, passing
 * DataBindingUtil's default component in place of an explicit one.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

public abstract class ChatInfoViewholderBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardViewRecordingTitle;

  @NonNull
  public final LinearLayout chatBubble;

  @NonNull
  public final FontTextView chatInfo;

  @NonNull
  public final FontTextView dateTime;

  @NonNull
  public final FontTextView displayName;

  @NonNull
  public final FontTextView duration;

  @NonNull
  public final ImageView iconCalender;

  @NonNull
  public final ImageView iconClock;

  @NonNull
  public final LinearLayout infoMessageParent;

  @NonNull
  public final LinearLayout layoutPlayRecording;

  @NonNull
  public final ConstraintLayout layoutRecordingTitle;

  @NonNull
  public final LinearLayoutCompat linearLayoutRecording;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout recordingParentLayout;

  @NonNull
  public final FontTextView recordingTitle;

  @NonNull
  public final ImageView senderDp;

  @NonNull
  public final FontTextView time;

  @NonNull
  public final FontTextView tvPlayRecording;

  /**
   * The first three arguments go to ViewDataBinding: the binding component, the root view and the
   * count of observed local fields. The views follow in the same order as the field declarations.
   */
  public ChatInfoViewholderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardViewRecordingTitle, LinearLayout chatBubble, FontTextView chatInfo,
      FontTextView dateTime, FontTextView displayName, FontTextView duration, ImageView iconCalender,
      ImageView iconClock, LinearLayout infoMessageParent, LinearLayout layoutPlayRecording,
      ConstraintLayout layoutRecordingTitle, LinearLayoutCompat linearLayoutRecording,
      ProgressBar progressBar, LinearLayout recordingParentLayout, FontTextView recordingTitle,
      ImageView senderDp, FontTextView time, FontTextView tvPlayRecording) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewRecordingTitle = cardViewRecordingTitle;
    this.chatBubble = chatBubble;
    this.chatInfo = chatInfo;
    this.dateTime = dateTime;
    this.displayName = displayName;
    this.duration = duration;
    this.iconCalender = iconCalender;
    this.iconClock = iconClock;
    this.infoMessageParent = infoMessageParent;
    this.layoutPlayRecording = layoutPlayRecording;
    this.layoutRecordingTitle = layoutRecordingTitle;
    this.linearLayoutRecording = linearLayoutRecording;
    this.progressBar = progressBar;
    this.recordingParentLayout = recordingParentLayout;
    this.recordingTitle = recordingTitle;
    this.senderDp = senderDp;
    this.time = time;
    this.tvPlayRecording = tvPlayRecording;
  }

  @NonNull
  public static ChatInfoViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application's default binding component, which is whatever DataBindingUtil
    // currently holds, possibly null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatInfoViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatInfoViewholderBinding bind(@NonNull View view) {
    // Binds an already inflated view, which must come from chat_info_viewholder so that the layout
    // id passed below matches.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatInfoViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the data-binding library which binding to create. root and attachToRoot
    // behave as in LayoutInflater.inflate.
    return ViewDataBinding.<ChatInfoViewholderBinding>inflateInternal(inflater, R.layout.chat_info_viewholder, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChatInfoViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and no attaching.
    return ViewDataBinding.<ChatInfoViewholderBinding>inflateInternal(inflater, R.layout.chat_info_viewholder, null, false, component);
  }

  @Deprecated
  public static ChatInfoViewholderBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns a general binding, so the cast assumes the view belongs to
    // chat_info_viewholder.
    return (ChatInfoViewholderBinding)bind(component, view, R.layout.chat_info_viewholder);
  }
}
