/*
 * Binds the chat_message_deleted_view_holder layout, an ImageView and two FontTextViews under a
 * CustomChatBubble root. bind looks up image_block, text_deleted and text_time in that order and
 * stops at the first that is absent. It exposes the root both through getRoot and as
 * textMessageParent.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.CustomChatBubble;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class ChatMessageDeletedViewHolderBinding implements ViewBinding {
  @NonNull
  private final CustomChatBubble rootView;

  @NonNull
  public final ImageView imageBlock;

  @NonNull
  public final FontTextView textDeleted;

  /**
   * Refers to the root view itself, not to a child found by id.
   */
  @NonNull
  public final CustomChatBubble textMessageParent;

  @NonNull
  public final FontTextView textTime;

  private ChatMessageDeletedViewHolderBinding(@NonNull CustomChatBubble rootView,
      @NonNull ImageView imageBlock, @NonNull FontTextView textDeleted,
      @NonNull CustomChatBubble textMessageParent, @NonNull FontTextView textTime) {
    this.rootView = rootView;
    this.imageBlock = imageBlock;
    this.textDeleted = textDeleted;
    this.textMessageParent = textMessageParent;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public CustomChatBubble getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageDeletedViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageDeletedViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is this layout's root; the manual
    // addView afterwards gives the same attachment.
    View root = inflater.inflate(R.layout.chat_message_deleted_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageDeletedViewHolderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image_block;
      ImageView imageBlock = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (imageBlock == null) {
        break missingId;
      }

      id = R.id.text_deleted;
      FontTextView textDeleted = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (textDeleted == null) {
        break missingId;
      }

      // Cast between lookups, in field order: if rootView is not a CustomChatBubble, the
      // ClassCastException comes before text_time is checked.
      CustomChatBubble textMessageParent = (CustomChatBubble) rootView;

      id = R.id.text_time;
      FontTextView textTime = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (textTime == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field; both casts yield the same object.
      return new ChatMessageDeletedViewHolderBinding((CustomChatBubble) rootView, imageBlock,
          textDeleted, textMessageParent, textTime);
    }
    // The message carries the full resource name of the missing view. If only text_time is absent,
    // the first two checks pass and its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
