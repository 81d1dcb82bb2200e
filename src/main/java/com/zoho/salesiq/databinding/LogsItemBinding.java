/*
 * Binds the logs_item layout, a ConstraintLayout root with a message text and a time text, to a
 * holder exposing both as FontTextView fields. Both inflate overloads finish in bind, which checks
 * the message view before the time view. It throws a NullPointerException naming the first one
 * absent.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class LogsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView textLogMessage;

  @NonNull
  public final FontTextView textLogTime;

  private LogsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView textLogMessage, @NonNull FontTextView textLogTime) {
    this.rootView = rootView;
    this.textLogMessage = textLogMessage;
    this.textLogTime = textLogTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent gives the root layout params without attaching it during inflation. The root is added
   * afterwards only for a true flag, and that case needs a non-null parent.
   */
  @NonNull
  public static LogsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.logs_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogsItemBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing required view.
    int id;
    // id is overwritten before each lookup. For example, with text_log_message present and
    // text_log_time missing, the exception names text_log_time.
    missingId: {
      FontTextView textLogMessage;
      id = R.id.text_log_message;
      textLogMessage = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (textLogMessage == null) {
        break missingId;
      }

      FontTextView textLogTime;
      id = R.id.text_log_time;
      textLogTime = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (textLogTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new LogsItemBinding((ConstraintLayout) rootView, textLogMessage, textLogTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
