/*
 * Binds the chat_info_end_timer_viewholder layout: a LinearLayout root with two text views and an
 * icon. inflate creates the tree and passes it to bind, which requires chat_info, displaytime and
 * timericon, in that order, and throws a NullPointerException naming the first one missing.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class ChatInfoEndTimerViewholderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView chatInfo;

  @NonNull
  public final FontTextView displaytime;

  @NonNull
  public final ImageView timericon;

  private ChatInfoEndTimerViewholderBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView chatInfo, @NonNull FontTextView displaytime,
      @NonNull ImageView timericon) {
    this.rootView = rootView;
    this.chatInfo = chatInfo;
    this.displaytime = displaytime;
    this.timericon = timericon;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInfoEndTimerViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatInfoEndTimerViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets a non-null parent supply layout params while
    // the inflater still returns the layout root itself.
    View root = inflater.inflate(R.layout.chat_info_end_timer_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatInfoEndTimerViewholderBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the failure path reports the correct view.
    int id;
    missingId: {
      id = R.id.chat_info;
      FontTextView chatInfo = (FontTextView) ViewBinder.findChildView(R.id.chat_info, rootView);
      if (chatInfo == null) {
        break missingId;
      }

      id = R.id.displaytime;
      FontTextView displaytime = (FontTextView) ViewBinder.findChildView(R.id.displaytime, rootView);
      if (displaytime == null) {
        break missingId;
      }

      id = R.id.timericon;
      ImageView timericon = (ImageView) ViewBinder.findChildView(R.id.timericon, rootView);
      if (timericon == null) {
        break missingId;
      }

      // The root is cast only here, after all three children are found. A non-LinearLayout root
      // fails with ClassCastException and not with the missing-view error.
      return new ChatInfoEndTimerViewholderBinding((LinearLayout) rootView, chatInfo, displaytime,
          timericon);
    }
    // Reached only when a lookup returned null. The message joins the fixed prefix with the full
    // resource name of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
