/*
 * Binds the views of R.layout.item_edit_reply_view, a layout with a ConstraintLayout root, into
 * public final fields. Both inflate overloads inflate that layout detached, add it to the parent
 * only when asked and finish in bind; code that already has the inflated view calls bind directly.
 * bind resolves seven children by id, reuses the root for one more field and builds the instance
 * through the private constructor. It throws if any lookup comes back null.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class ItemEditReplyViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView editReplyClose;

  @NonNull
  public final ImageView imageAttachmentType;

  @NonNull
  public final ConstraintLayout layoutEditReply;

  @NonNull
  public final ImageView replyMessagePreview;

  @NonNull
  public final CardView replyMessagePreviewCard;

  @NonNull
  public final FontTextView textEdit;

  @NonNull
  public final FontTextView textParentMessage;

  @NonNull
  public final View verticalBar;

  private ItemEditReplyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView editReplyClose, @NonNull ImageView imageAttachmentType,
      @NonNull ConstraintLayout layoutEditReply, @NonNull ImageView replyMessagePreview,
      @NonNull CardView replyMessagePreviewCard, @NonNull FontTextView textEdit,
      @NonNull FontTextView textParentMessage, @NonNull View verticalBar) {
    this.rootView = rootView;
    this.editReplyClose = editReplyClose;
    this.imageAttachmentType = imageAttachmentType;
    this.layoutEditReply = layoutEditReply;
    this.replyMessagePreview = replyMessagePreview;
    this.replyMessagePreviewCard = replyMessagePreviewCard;
    this.textEdit = textEdit;
    this.textParentMessage = textParentMessage;
    this.verticalBar = verticalBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditReplyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditReplyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView below, not by the inflater; passing true with a
    // null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_edit_reply_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditReplyViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the error message.
    int id;
    missingId: {
      id = R.id.edit_reply_close;
      ImageView editReplyClose = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (editReplyClose == null) {
        break missingId;
      }

      id = R.id.image_attachment_type;
      ImageView imageAttachmentType = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (imageAttachmentType == null) {
        break missingId;
      }

      // layoutEditReply is the root itself and not a looked-up child, so it and getRoot() return
      // the same object, and the cast requires the bound view to be a ConstraintLayout.
      ConstraintLayout layoutEditReply = (ConstraintLayout) rootView;

      id = R.id.reply_message_preview;
      ImageView replyMessagePreview = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (replyMessagePreview == null) {
        break missingId;
      }

      // The card and the image above are separate lookups; bind does not check how they nest, only
      // that each id yields a view.
      id = R.id.reply_message_preview_card;
      CardView replyMessagePreviewCard = (CardView) ViewBinder.findChildViewById(id, rootView);
      if (replyMessagePreviewCard == null) {
        break missingId;
      }

      id = R.id.text_edit;
      FontTextView textEdit = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (textEdit == null) {
        break missingId;
      }

      id = R.id.text_parent_message;
      FontTextView textParentMessage = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (textParentMessage == null) {
        break missingId;
      }

      id = R.id.vertical_bar;
      // verticalBar is kept as a plain View with no cast, so any widget class under this id is
      // accepted.
      View verticalBar = ViewBinder.findChildViewById(id, rootView);
      if (verticalBar == null) {
        break missingId;
      }

      return new ItemEditReplyViewBinding((ConstraintLayout) rootView, editReplyClose,
          imageAttachmentType, layoutEditReply, replyMessagePreview, replyMessagePreviewCard,
          textEdit, textParentMessage, verticalBar);
    }
    // Example: if text_edit is missing, the first four lookups succeed, id is left at
    // R.id.text_edit, and the message ends with that id's resource name in the form
    // package:id/text_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
