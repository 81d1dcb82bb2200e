/*
 * Wraps the activity_push_notification layout in typed references to its LinearLayout root and
 * sixteen child views: text inputs, attachment preview and progress widgets, a spinner and a
 * clickable row. The inflate overloads inflate the layout, optionally add it to a parent, and pass
 * the root to bind. bind looks up the sixteen ids one at a time in a fixed order and stops at the
 * first that cannot be found. Because the constructor is private and only bind calls it, every
 * instance holds all sixteen views.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontEditText;
import com.zoho.salesiq.customview.FontTextView;
import com.zoho.salesiq.customview.PushNotificationSpinner;
import com.zoho.salesiq.customview.RoundedImageView;

import unnamed.ViewBinder;

public final class ActivityPushNotificationBinding {
  /**
   * Only getRoot exposes this; it is the view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView attachmentName;

  @NonNull
  public final RelativeLayout attachmentParent;

  @NonNull
  public final ImageView attachmentPhotoIcon;

  @NonNull
  public final RoundedImageView attachmentPreview;

  @NonNull
  public final FontTextView attachmentProgress;

  @NonNull
  public final FontTextView attachmentSize;

  @NonNull
  public final FontTextView attachmentSlash;

  @NonNull
  public final ImageView cancelAttachment;

  @NonNull
  public final ProgressBar fileUploadProgress;

  @NonNull
  public final ProgressBar fileUploadProgressComplete;

  @NonNull
  public final FontEditText message;

  @NonNull
  public final LinearLayout messageClickable;

  @NonNull
  public final PushNotificationSpinner spinnerAttachments;

  @NonNull
  public final FontEditText targetlink;

  @NonNull
  public final FontEditText title;

  @NonNull
  public final FontTextView to;

  /**
   * Stores exactly the references bind resolved, in the same order as the lookups. No field is
   * reassigned after this, so a binding stays tied to one inflated tree.
   */
  private ActivityPushNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView attachmentName, @NonNull RelativeLayout attachmentParent,
      @NonNull ImageView attachmentPhotoIcon, @NonNull RoundedImageView attachmentPreview,
      @NonNull FontTextView attachmentProgress, @NonNull FontTextView attachmentSize,
      @NonNull FontTextView attachmentSlash, @NonNull ImageView cancelAttachment,
      @NonNull ProgressBar fileUploadProgress, @NonNull ProgressBar fileUploadProgressComplete,
      @NonNull FontEditText message, @NonNull LinearLayout messageClickable,
      @NonNull PushNotificationSpinner spinnerAttachments, @NonNull FontEditText targetlink,
      @NonNull FontEditText title, @NonNull FontTextView to) {
    this.rootView = rootView;
    this.attachmentName = attachmentName;
    this.attachmentParent = attachmentParent;
    this.attachmentPhotoIcon = attachmentPhotoIcon;
    this.attachmentPreview = attachmentPreview;
    this.attachmentProgress = attachmentProgress;
    this.attachmentSize = attachmentSize;
    this.attachmentSlash = attachmentSlash;
    this.cancelAttachment = cancelAttachment;
    this.fileUploadProgress = fileUploadProgress;
    this.fileUploadProgressComplete = fileUploadProgressComplete;
    this.message = message;
    this.messageClickable = messageClickable;
    this.spinnerAttachments = spinnerAttachments;
    this.targetlink = targetlink;
    this.title = title;
    this.to = to;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a parent and is not attached
   * anywhere. The caller has to add getRoot() to a view hierarchy, for example by passing it to
   * setContentView.
   */
  @NonNull
  public static ActivityPushNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only shapes the layout params, and attaching
    // happens on the next lines, so attachToParent set to true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_push_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushNotificationBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Each step records its id before the lookup and breaks out on null. For example, if
    // attachment_preview is absent, the first three lookups succeed, id holds attachment_preview,
    // and the last twelve views are never looked up. Only the first missing view is reported.
    missingId: {
      id = R.id.attachment_name;
      // The cast runs on the lookup result before the null check. A view that has this id but
      // another class throws ClassCastException here instead of the missing-view
      // NullPointerException.
      FontTextView attachmentName = (FontTextView) ViewBinder.findChildView(R.id.attachment_name, rootView);
      if (attachmentName == null) {
        break missingId;
      }

      id = R.id.attachment_parent;
      RelativeLayout attachmentParent = (RelativeLayout) ViewBinder.findChildView(R.id.attachment_parent, rootView);
      if (attachmentParent == null) {
        break missingId;
      }

      id = R.id.attachment_photo_icon;
      ImageView attachmentPhotoIcon = (ImageView) ViewBinder.findChildView(R.id.attachment_photo_icon, rootView);
      if (attachmentPhotoIcon == null) {
        break missingId;
      }

      id = R.id.attachment_preview;
      RoundedImageView attachmentPreview = (RoundedImageView) ViewBinder.findChildView(R.id.attachment_preview, rootView);
      if (attachmentPreview == null) {
        break missingId;
      }

      id = R.id.attachment_progress;
      FontTextView attachmentProgress = (FontTextView) ViewBinder.findChildView(R.id.attachment_progress, rootView);
      if (attachmentProgress == null) {
        break missingId;
      }

      id = R.id.attachment_size;
      FontTextView attachmentSize = (FontTextView) ViewBinder.findChildView(R.id.attachment_size, rootView);
      if (attachmentSize == null) {
        break missingId;
      }

      id = R.id.attachment_slash;
      FontTextView attachmentSlash = (FontTextView) ViewBinder.findChildView(R.id.attachment_slash, rootView);
      if (attachmentSlash == null) {
        break missingId;
      }

      id = R.id.cancel_attachment;
      ImageView cancelAttachment = (ImageView) ViewBinder.findChildView(R.id.cancel_attachment, rootView);
      if (cancelAttachment == null) {
        break missingId;
      }

      id = R.id.file_upload_progress;
      ProgressBar fileUploadProgress = (ProgressBar) ViewBinder.findChildView(R.id.file_upload_progress, rootView);
      if (fileUploadProgress == null) {
        break missingId;
      }

      id = R.id.file_upload_progress_complete;
      ProgressBar fileUploadProgressComplete = (ProgressBar) ViewBinder.findChildView(R.id.file_upload_progress_complete, rootView);
      if (fileUploadProgressComplete == null) {
        break missingId;
      }

      id = R.id.message;
      FontEditText message = (FontEditText) ViewBinder.findChildView(R.id.message, rootView);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_clickable;
      LinearLayout messageClickable = (LinearLayout) ViewBinder.findChildView(R.id.message_clickable, rootView);
      if (messageClickable == null) {
        break missingId;
      }

      id = R.id.spinner_attachments;
      PushNotificationSpinner spinnerAttachments = (PushNotificationSpinner) ViewBinder.findChildView(R.id.spinner_attachments, rootView);
      if (spinnerAttachments == null) {
        break missingId;
      }

      id = R.id.targetlink;
      FontEditText targetlink = (FontEditText) ViewBinder.findChildView(R.id.targetlink, rootView);
      if (targetlink == null) {
        break missingId;
      }

      id = R.id.title;
      FontEditText title = (FontEditText) ViewBinder.findChildView(R.id.title, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.to;
      FontTextView to = (FontTextView) ViewBinder.findChildView(R.id.to, rootView);
      if (to == null) {
        break missingId;
      }

      // This is reached only after all sixteen checks pass. The root cast means bind requires a
      // LinearLayout root, or it throws ClassCastException.
      return new ActivityPushNotificationBinding((LinearLayout) rootView, attachmentName,
          attachmentParent, attachmentPhotoIcon, attachmentPreview, attachmentProgress, attachmentSize,
          attachmentSlash, cancelAttachment, fileUploadProgress, fileUploadProgressComplete, message,
          messageClickable, spinnerAttachments, targetlink, title, to);
    }
    // This is reached only through a break, so id is always one of the sixteen ids above. The full
    // resource name, such as one ending in id/targetlink, makes the failing view easy to find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
