/*
 * Gives typed access to the views of the chat_base_viewholder layout so callers do not repeat id
 * lookups. Both inflate overloads create the view tree and pass it to bind, which checks that
 * every required child is present and then builds the holder. bind can also be called on its own
 * for a view inflated elsewhere. The root must be a LinearLayout, because it is cast and also
 * stored as chatMessageParent. All references are final, so a holder keeps pointing at the same
 * views.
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

public final class ChatBaseViewholderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout baseMessageContainer;

  @NonNull
  public final LinearLayout chatMessageParent;

  @NonNull
  public final FontTextView failedMessageText;

  @NonNull
  public final FontTextView failureExclamationCircle;

  @NonNull
  public final LinearLayout messageHolderParent;

  @NonNull
  public final LinearLayout messageParent;

  @NonNull
  public final FontTextView name;

  @NonNull
  public final ImageView senderDp;

  private ChatBaseViewholderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout baseMessageContainer, @NonNull LinearLayout chatMessageParent,
      @NonNull FontTextView failedMessageText, @NonNull FontTextView failureExclamationCircle,
      @NonNull LinearLayout messageHolderParent, @NonNull LinearLayout messageParent,
      @NonNull FontTextView name, @NonNull ImageView senderDp) {
    this.rootView = rootView;
    this.baseMessageContainer = baseMessageContainer;
    this.chatMessageParent = chatMessageParent;
    this.failedMessageText = failedMessageText;
    this.failureExclamationCircle = failureExclamationCircle;
    this.messageHolderParent = messageHolderParent;
    this.messageParent = messageParent;
    this.name = name;
    this.senderDp = senderDp;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBaseViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBaseViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the new layout root instead of the
    // parent, while a non-null parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.chat_base_viewholder, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, so attachToParent set to true requires a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBaseViewholderBinding bind(@NonNull View rootView) {
    // Set just before each lookup so that, when the labeled block is left early, it holds the id
    // of the view that was not found.
    int id;
    missingId: {
      id = R.id.base_message_container;
      LinearLayout baseMessageContainer = (LinearLayout) ViewBinder.findChildView(R.id.base_message_container, rootView);
      if (baseMessageContainer == null) {
        break missingId;
      }

      // The root serves as chatMessageParent with no lookup, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      LinearLayout chatMessageParent = (LinearLayout) rootView;

      id = R.id.failed_message_text;
      FontTextView failedMessageText = (FontTextView) ViewBinder.findChildView(R.id.failed_message_text, rootView);
      if (failedMessageText == null) {
        break missingId;
      }

      id = R.id.failure_exclamation_circle;
      FontTextView failureExclamationCircle = (FontTextView) ViewBinder.findChildView(R.id.failure_exclamation_circle, rootView);
      if (failureExclamationCircle == null) {
        break missingId;
      }

      id = R.id.message_holder_parent;
      LinearLayout messageHolderParent = (LinearLayout) ViewBinder.findChildView(R.id.message_holder_parent, rootView);
      if (messageHolderParent == null) {
        break missingId;
      }

      id = R.id.message_parent;
      LinearLayout messageParent = (LinearLayout) ViewBinder.findChildView(R.id.message_parent, rootView);
      if (messageParent == null) {
        break missingId;
      }

      id = R.id.name;
      FontTextView name = (FontTextView) ViewBinder.findChildView(R.id.name, rootView);
      if (name == null) {
        break missingId;
      }

      id = R.id.sender_dp;
      ImageView senderDp = (ImageView) ViewBinder.findChildView(R.id.sender_dp, rootView);
      if (senderDp == null) {
        break missingId;
      }

      return new ChatBaseViewholderBinding((LinearLayout) rootView, baseMessageContainer,
          chatMessageParent, failedMessageText, failureExclamationCircle, messageHolderParent,
          messageParent, name, senderDp);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so a missing sender_dp is reported by that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
