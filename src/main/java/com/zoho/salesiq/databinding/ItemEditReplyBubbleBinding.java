/*
 * Binds the item_edit_reply_bubble layout to typed fields: three image views, a card, two
 * FontTextViews and a plain View, all inside a ConstraintLayout root. inflate builds the layout
 * and passes its root to bind. bind looks up each child by ID in a fixed order and throws on the
 * first one missing. The layoutEditReply field is not looked up; it is the root itself, so it and
 * getRoot return the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

public final class ItemEditReplyBubbleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView editReplyClose;

  @NonNull
  public final ImageView imageAttachmentType;

  /**
   * Holds the same object as rootView, because bind assigns the root to both. Changes made through
   * either one affect the same view.
   */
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

  /**
   * Private; bind is the only caller, and it passes the root twice, once as rootView and once as
   * layoutEditReply.
   */
  private ItemEditReplyBubbleBinding(@NonNull ConstraintLayout rootView,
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditReplyBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditReplyBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own. A non-null parent only supplies layout parameters, and
    // attaching happens below when attachToParent is true. That case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_edit_reply_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditReplyBubbleBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup stores its ID and breaks out of this block, so the constructor is reached
    // only after all seven lookups succeed.
    missingId: {
      ImageView editReplyClose = ViewBindings.findChildViewById(rootView, R.id.edit_reply_close);
      if (editReplyClose == null) {
        id = R.id.edit_reply_close;
        break missingId;
      }

      ImageView imageAttachmentType = ViewBindings.findChildViewById(rootView, R.id.image_attachment_type);
      if (imageAttachmentType == null) {
        id = R.id.image_attachment_type;
        break missingId;
      }

      // No lookup is needed because the layout's root carries this ID, so this entry can never be
      // missing. The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layoutEditReply = (ConstraintLayout) rootView;

      ImageView replyMessagePreview = ViewBindings.findChildViewById(rootView, R.id.reply_message_preview);
      if (replyMessagePreview == null) {
        id = R.id.reply_message_preview;
        break missingId;
      }

      CardView replyMessagePreviewCard = ViewBindings.findChildViewById(rootView, R.id.reply_message_preview_card);
      if (replyMessagePreviewCard == null) {
        id = R.id.reply_message_preview_card;
        break missingId;
      }

      FontTextView textEdit = ViewBindings.findChildViewById(rootView, R.id.text_edit);
      if (textEdit == null) {
        id = R.id.text_edit;
        break missingId;
      }

      FontTextView textParentMessage = ViewBindings.findChildViewById(rootView, R.id.text_parent_message);
      if (textParentMessage == null) {
        id = R.id.text_parent_message;
        break missingId;
      }

      View verticalBar = ViewBindings.findChildViewById(rootView, R.id.vertical_bar);
      if (verticalBar == null) {
        id = R.id.vertical_bar;
        break missingId;
      }

      // The root is cast a second time for rootView. It is the same object already held in
      // layoutEditReply.
      return new ItemEditReplyBubbleBinding((ConstraintLayout) rootView, editReplyClose,
          imageAttachmentType, layoutEditReply, replyMessagePreview, replyMessagePreviewCard,
          textEdit, textParentMessage, verticalBar);
    }
    // Turns the recorded numeric ID into a readable resource name such as package:id/vertical_bar
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
