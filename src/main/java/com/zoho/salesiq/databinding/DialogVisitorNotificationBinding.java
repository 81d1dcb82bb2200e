/*
 * Gives typed access to the views of the dialog_visitor_notification layout: a LinearLayout root
 * with a heading and a description, plus settings and skip text views, each inside its own
 * RelativeLayout. inflate builds the view tree and passes it to bind. bind resolves six child ids
 * one after another and stops at the first absent one to throw an exception naming it. Otherwise
 * it passes all six to the private constructor, and callers then reach the views through the
 * binding's fields.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class DialogVisitorNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView dialogNotificationDesc;

  @NonNull
  public final FontTextView dialogNotificationSettings;

  @NonNull
  public final FontTextView dialogNotificationSkip;

  @NonNull
  public final FontTextView dialogNotificationText;

  /**
   * dialogSettingsView and dialogSkipView come from ids separate from dialogNotificationSettings
   * and dialogNotificationSkip. Both views of each pair must be present for bind to succeed.
   */
  @NonNull
  public final RelativeLayout dialogSettingsView;

  @NonNull
  public final RelativeLayout dialogSkipView;

  private DialogVisitorNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView dialogNotificationDesc,
      @NonNull FontTextView dialogNotificationSettings,
      @NonNull FontTextView dialogNotificationSkip, @NonNull FontTextView dialogNotificationText,
      @NonNull RelativeLayout dialogSettingsView, @NonNull RelativeLayout dialogSkipView) {
    this.rootView = rootView;
    this.dialogNotificationDesc = dialogNotificationDesc;
    this.dialogNotificationSettings = dialogNotificationSettings;
    this.dialogNotificationSkip = dialogNotificationSkip;
    this.dialogNotificationText = dialogNotificationText;
    this.dialogSettingsView = dialogSettingsView;
    this.dialogSkipView = dialogSkipView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVisitorNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters during inflation. It receives the view as a child only when
   * attachToParent is true, and must then be non-null.
   */
  @NonNull
  public static DialogVisitorNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_visitor_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVisitorNotificationBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named.
    int id;
    // Example: if dialog_notification_text is absent, the first three lookups pass and the fourth
    // returns null. The block is then left with id set to dialog_notification_text, and
    // dialog_settings_view and dialog_skip_view are never looked up.
    missingId: {
      id = R.id.dialog_notification_desc;
      FontTextView dialogNotificationDesc = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (dialogNotificationDesc == null) {
        break missingId;
      }

      id = R.id.dialog_notification_settings;
      FontTextView dialogNotificationSettings = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (dialogNotificationSettings == null) {
        break missingId;
      }

      id = R.id.dialog_notification_skip;
      FontTextView dialogNotificationSkip = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (dialogNotificationSkip == null) {
        break missingId;
      }

      id = R.id.dialog_notification_text;
      FontTextView dialogNotificationText = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (dialogNotificationText == null) {
        break missingId;
      }

      id = R.id.dialog_settings_view;
      RelativeLayout dialogSettingsView = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
      if (dialogSettingsView == null) {
        break missingId;
      }

      id = R.id.dialog_skip_view;
      RelativeLayout dialogSkipView = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
      if (dialogSkipView == null) {
        break missingId;
      }

      // Reached only when all six views were found. The root is cast to LinearLayout, so the
      // layout's top view must be one.
      return new DialogVisitorNotificationBinding((LinearLayout) rootView, dialogNotificationDesc,
          dialogNotificationSettings, dialogNotificationSkip, dialogNotificationText,
          dialogSettingsView, dialogSkipView);
    }
    // id here is the id of the lookup that returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
