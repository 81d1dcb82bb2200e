/*
 * Binds push_notification_attachments_spinner_item, a LinearLayout row with a text label and an
 * icon. The inflate overloads produce the tree and pass it to bind. bind finds options and then
 * options_icon, and throws a NullPointerException naming the first one absent.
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

public final class PushNotificationAttachmentsSpinnerItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView options;

  @NonNull
  public final ImageView optionsIcon;

  private PushNotificationAttachmentsSpinnerItemBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView options, @NonNull ImageView optionsIcon) {
    this.rootView = rootView;
    this.options = options;
    this.optionsIcon = optionsIcon;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushNotificationAttachmentsSpinnerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushNotificationAttachmentsSpinnerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach the view, so the layout root is returned. addView then attaches it
    // only when asked.
    View root = inflater.inflate(R.layout.push_notification_attachments_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushNotificationAttachmentsSpinnerItemBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being searched. If options is missing, the icon is never looked up
    // and the error names options.
    int id;
    missingId: {
      id = R.id.options;
      FontTextView options = ViewBinder.findChildView(R.id.options, rootView);
      if (options == null) {
        break missingId;
      }

      id = R.id.options_icon;
      ImageView optionsIcon = ViewBinder.findChildView(R.id.options_icon, rootView);
      if (optionsIcon == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a missing child is reported
      // before any type mismatch of the root.
      return new PushNotificationAttachmentsSpinnerItemBinding((LinearLayout) rootView, options,
          optionsIcon);
    }
    // A missing view produces a message of the form Missing required view with ID:
    // package:id/options_icon, built from the last ID stored in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
