/*
 * Binds the chat_text_viewholder layout, whose root is a CustomChatBubble holding a BlurView,
 * action text, image and progress views, and a ConstraintLayout. inflate builds the view tree and
 * passes its root to bind. bind finds the six children by ID, in declaration order, stopping at
 * the first absent one. The root is then cast to CustomChatBubble and stored twice, as rootView
 * and as textMessageParent. Each field is final and non-null once the constructor returns.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.CustomChatBubble;
import com.zoho.salesiq.customview.FontTextView;
import com.zoho.salesiq.presentation.conversations.customviews.BlurView;

import unnamed.ViewBinder;

public final class ChatTextViewholderBinding implements ViewBinding {
  @NonNull
  private final CustomChatBubble rootView;

  @NonNull
  public final BlurView blurViewTextMask;

  @NonNull
  public final FontTextView buttonMessageAction;

  @NonNull
  public final ImageView imageMessageAction;

  @NonNull
  public final ProgressBar progressMessageAction;

  @NonNull
  public final FontTextView textMessageAction;

  @NonNull
  public final ConstraintLayout textMessageLayout;

  @NonNull
  public final CustomChatBubble textMessageParent;

  /**
   * Only reachable from bind; every argument has already been null-checked there, and rootView and
   * textMessageParent are the same object.
   */
  private ChatTextViewholderBinding(@NonNull CustomChatBubble rootView,
      @NonNull BlurView blurViewTextMask, @NonNull FontTextView buttonMessageAction,
      @NonNull ImageView imageMessageAction, @NonNull ProgressBar progressMessageAction,
      @NonNull FontTextView textMessageAction, @NonNull ConstraintLayout textMessageLayout,
      @NonNull CustomChatBubble textMessageParent) {
    this.rootView = rootView;
    this.blurViewTextMask = blurViewTextMask;
    this.buttonMessageAction = buttonMessageAction;
    this.imageMessageAction = imageMessageAction;
    this.progressMessageAction = progressMessageAction;
    this.textMessageAction = textMessageAction;
    this.textMessageLayout = textMessageLayout;
    this.textMessageParent = textMessageParent;
  }

  @Override
  @NonNull
  public CustomChatBubble getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatTextViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that neither gives the layout a parent for its params nor attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatTextViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true the root is added below with
    // addView, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.chat_text_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatTextViewholderBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID before the lookup so that a null result, which breaks out of this
    // block, leaves id naming the missing view for the error below.
    missingId: {
      id = R.id.blurView_text_mask;
      BlurView blurViewTextMask = (BlurView) ViewBinder.findChildViewById(id, rootView);
      if (blurViewTextMask == null) {
        break missingId;
      }

      id = R.id.button_message_action;
      FontTextView buttonMessageAction = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (buttonMessageAction == null) {
        break missingId;
      }

      id = R.id.image_message_action;
      ImageView imageMessageAction = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (imageMessageAction == null) {
        break missingId;
      }

      id = R.id.progress_message_action;
      ProgressBar progressMessageAction = (ProgressBar) ViewBinder.findChildViewById(id, rootView);
      if (progressMessageAction == null) {
        break missingId;
      }

      id = R.id.text_message_action;
      FontTextView textMessageAction = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (textMessageAction == null) {
        break missingId;
      }

      id = R.id.text_message_layout;
      ConstraintLayout textMessageLayout =
          (ConstraintLayout) ViewBinder.findChildViewById(id, rootView);
      if (textMessageLayout == null) {
        break missingId;
      }

      // The parent bubble is the root itself, so no lookup or null check is needed; a root of
      // another type fails this cast with ClassCastException.
      CustomChatBubble textMessageParent = (CustomChatBubble) rootView;

      // Only reached when all six lookups returned a view.
      return new ChatTextViewholderBinding((CustomChatBubble) rootView, blurViewTextMask,
          buttonMessageAction, imageMessageAction, progressMessageAction, textMessageAction,
          textMessageLayout, textMessageParent);
    }
    // For example, when progress_message_action is absent, the search stops there, later views are
    // never checked, and the message reports that one ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
