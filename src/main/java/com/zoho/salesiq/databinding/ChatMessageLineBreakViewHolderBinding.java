/*
 * Gives typed access to the views of the chat_message_line_break_view_holder layout, whose root is
 * a LinearLayout. Both inflate overloads end in bind, and a caller holding an already inflated
 * root can call bind directly. bind looks up each required child by resource ID and builds the
 * binding only when every lookup succeeds. The first missing view stops the search and is reported
 * by its resource name.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class ChatMessageLineBreakViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageMessageStatusIndicationDefault;

  @NonNull
  public final ConstraintLayout layoutTimeStatus;

  @NonNull
  public final View lineBreak;

  @NonNull
  public final LinearLayout lineBreakViewContainer;

  @NonNull
  public final FontTextView textEdited;

  @NonNull
  public final FontTextView textTimeDefault;

  /**
   * Only bind calls this constructor, and only after every view has been found; rootView and
   * lineBreakViewContainer receive the same object.
   */
  private ChatMessageLineBreakViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageMessageStatusIndicationDefault,
      @NonNull ConstraintLayout layoutTimeStatus, @NonNull View lineBreak,
      @NonNull LinearLayout lineBreakViewContainer, @NonNull FontTextView textEdited,
      @NonNull FontTextView textTimeDefault) {
    this.rootView = rootView;
    this.imageMessageStatusIndicationDefault = imageMessageStatusIndicationDefault;
    this.layoutTimeStatus = layoutTimeStatus;
    this.lineBreak = lineBreak;
    this.lineBreakViewContainer = lineBreakViewContainer;
    this.textEdited = textEdited;
    this.textTimeDefault = textTimeDefault;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageLineBreakViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageLineBreakViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so parent only supplies layout params; the view
    // is added afterwards with addView, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.chat_message_line_break_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageLineBreakViewHolderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so when a lookup returns null and breaks
    // out of this block, id still names the view that was missing.
    missingId: {
      id = R.id.image_message_status_indication_default;
      ImageView imageMessageStatusIndicationDefault =
          (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (imageMessageStatusIndicationDefault == null) {
        break missingId;
      }

      id = R.id.layout_time_status;
      ConstraintLayout layoutTimeStatus =
          (ConstraintLayout) ViewBinder.findChildViewById(id, rootView);
      if (layoutTimeStatus == null) {
        break missingId;
      }

      id = R.id.line_break;
      View lineBreak = ViewBinder.findChildViewById(id, rootView);
      if (lineBreak == null) {
        break missingId;
      }

      // The container is the root itself rather than a child lookup, so it needs no null check;
      // the cast throws ClassCastException if the given root is not a LinearLayout.
      LinearLayout lineBreakViewContainer = (LinearLayout) rootView;

      id = R.id.text_edited;
      FontTextView textEdited = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (textEdited == null) {
        break missingId;
      }

      id = R.id.text_time_default;
      FontTextView textTimeDefault = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (textTimeDefault == null) {
        break missingId;
      }

      return new ChatMessageLineBreakViewHolderBinding((LinearLayout) rootView,
          imageMessageStatusIndicationDefault, layoutTimeStatus, lineBreak, lineBreakViewContainer,
          textEdited, textTimeDefault);
    }
    // Reached only through a break. For example, if text_edited is absent, id holds
    // R.id.text_edited and getResourceName turns it into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
