/*
 * Binds the pushnotification_alert layout: a LinearLayout root that holds an ok_button container
 * with its oktext label. bind looks up the two children in order and keeps the root as
 * pushnotificationAlertDialog. Inflate and bind share the same checks, and the first missing child
 * ends the call with a NullPointerException.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class PushnotificationAlertBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout okButton;

  @NonNull
  public final FontTextView oktext;

  @NonNull
  public final LinearLayout pushnotificationAlertDialog;

  private PushnotificationAlertBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout okButton, @NonNull FontTextView oktext,
      @NonNull LinearLayout pushnotificationAlertDialog) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.oktext = oktext;
    this.pushnotificationAlertDialog = pushnotificationAlertDialog;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushnotificationAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushnotificationAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pushnotification_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushnotificationAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ok_button is searched first, so when both children are missing, the error names ok_button.
      id = R.id.ok_button;
      LinearLayout okButton = ViewBinder.findChildView(R.id.ok_button, rootView);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.oktext;
      FontTextView oktext = ViewBinder.findChildView(R.id.oktext, rootView);
      if (oktext == null) {
        break missingId;
      }

      // The root is taken as this field without a lookup, so id still holds R.id.oktext here. The
      // cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout pushnotificationAlertDialog = (LinearLayout) rootView;

      return new PushnotificationAlertBinding((LinearLayout) rootView, okButton, oktext,
          pushnotificationAlertDialog);
    }
    // Runs only after a break. It converts the stored ID into a resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
