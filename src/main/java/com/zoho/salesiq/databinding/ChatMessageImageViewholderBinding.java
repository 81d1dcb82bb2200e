/*
 * Binds the image chat-message layout to typed fields: the image, file size, progress bars, upload
 * percentage, comment text and a control button. inflate builds the tree and hands it to bind.
 * bind looks up eleven children by id in a fixed order and takes a twelfth field from the root
 * itself. It then either builds the binding or throws an exception naming the first id not found.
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
import androidx.viewbinding.ViewBinding;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.CustomChatBubble;
import com.zoho.salesiq.customview.CustomImageChatBubble;
import com.zoho.salesiq.customview.FontTextView;

public final class ChatMessageImageViewholderBinding implements ViewBinding {
  @NonNull
  private final CustomChatBubble rootView;

  @NonNull
  public final ImageView controlButton;

  @NonNull
  public final CustomImageChatBubble customImageBubble;

  @NonNull
  public final FontTextView fileSize;

  @NonNull
  public final LinearLayout fileSizeParent;

  @NonNull
  public final ImageView imageMessage;

  /**
   * bind sets this to the root view itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final CustomChatBubble imageMessageParent;

  @NonNull
  public final ProgressBar imageProgressBar;

  @NonNull
  public final RelativeLayout imageProgressParent;

  @NonNull
  public final ImageView imageType;

  @NonNull
  public final ProgressBar indeterminateProgressBar;

  @NonNull
  public final FontTextView textComment;

  @NonNull
  public final FontTextView uploadedPercentage;

  private ChatMessageImageViewholderBinding(@NonNull CustomChatBubble rootView,
      @NonNull ImageView controlButton, @NonNull CustomImageChatBubble customImageBubble,
      @NonNull FontTextView fileSize, @NonNull LinearLayout fileSizeParent,
      @NonNull ImageView imageMessage, @NonNull CustomChatBubble imageMessageParent,
      @NonNull ProgressBar imageProgressBar, @NonNull RelativeLayout imageProgressParent,
      @NonNull ImageView imageType, @NonNull ProgressBar indeterminateProgressBar,
      @NonNull FontTextView textComment, @NonNull FontTextView uploadedPercentage) {
    this.rootView = rootView;
    this.controlButton = controlButton;
    this.customImageBubble = customImageBubble;
    this.fileSize = fileSize;
    this.fileSizeParent = fileSizeParent;
    this.imageMessage = imageMessage;
    this.imageMessageParent = imageMessageParent;
    this.imageProgressBar = imageProgressBar;
    this.imageProgressParent = imageProgressParent;
    this.imageType = imageType;
    this.indeterminateProgressBar = indeterminateProgressBar;
    this.textComment = textComment;
    this.uploadedPercentage = uploadedPercentage;
  }

  @Override
  @NonNull
  public CustomChatBubble getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageImageViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout params are not applied and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageImageViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root rather than the parent. Attachment, if
    // requested, happens next through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_message_image_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageImageViewholderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Lookups run in a fixed order. The first null breaks out with id set to that view's id, so
    // only one missing view is reported even if several are absent.
    missingId: {
      id = R.id.control_button;
      ImageView controlButton = rootView.findViewById(id);
      if (controlButton == null) {
        break missingId;
      }

      id = R.id.customImageBubble;
      CustomImageChatBubble customImageBubble = rootView.findViewById(id);
      if (customImageBubble == null) {
        break missingId;
      }

      id = R.id.file_size;
      FontTextView fileSize = rootView.findViewById(id);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.file_size_parent;
      LinearLayout fileSizeParent = rootView.findViewById(id);
      if (fileSizeParent == null) {
        break missingId;
      }

      id = R.id.image_message;
      ImageView imageMessage = rootView.findViewById(id);
      if (imageMessage == null) {
        break missingId;
      }

      // This entry is not looked up because the root is reused, so it can never be missing. A root
      // that is not a CustomChatBubble throws ClassCastException here, before the remaining
      // lookups run.
      CustomChatBubble imageMessageParent = (CustomChatBubble) rootView;

      id = R.id.image_progress_bar;
      ProgressBar imageProgressBar = rootView.findViewById(id);
      if (imageProgressBar == null) {
        break missingId;
      }

      id = R.id.image_progress_parent;
      RelativeLayout imageProgressParent = rootView.findViewById(id);
      if (imageProgressParent == null) {
        break missingId;
      }

      id = R.id.image_type;
      ImageView imageType = rootView.findViewById(id);
      if (imageType == null) {
        break missingId;
      }

      id = R.id.indeterminate_progress_bar;
      ProgressBar indeterminateProgressBar = rootView.findViewById(id);
      if (indeterminateProgressBar == null) {
        break missingId;
      }

      id = R.id.text_comment;
      FontTextView textComment = rootView.findViewById(id);
      if (textComment == null) {
        break missingId;
      }

      id = R.id.uploaded_percentage;
      FontTextView uploadedPercentage = rootView.findViewById(id);
      if (uploadedPercentage == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The root is cast again for the private
      // rootView field.
      return new ChatMessageImageViewholderBinding((CustomChatBubble) rootView, controlButton,
          customImageBubble, fileSize, fileSizeParent, imageMessage, imageMessageParent,
          imageProgressBar, imageProgressParent, imageType, indeterminateProgressBar, textComment,
          uploadedPercentage);
    }
    // getResourceName returns the package-qualified name, so a missing control_button yields a
    // message ending in :id/control_button. An id unknown to the resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
