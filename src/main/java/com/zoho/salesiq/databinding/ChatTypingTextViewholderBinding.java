/*
 * Binds the chat_typing_text_viewholder layout, a CustomChatBubble root with one required
 * FontTextView child. inflate creates the view tree and passes its root to bind. bind finds the
 * text view by ID, throws if it is absent, and otherwise stores the root twice, as rootView and as
 * textMessageParent.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.CustomChatBubble;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class ChatTypingTextViewholderBinding implements ViewBinding {
  @NonNull
  private final CustomChatBubble rootView;

  @NonNull
  public final FontTextView textMessage;

  @NonNull
  public final CustomChatBubble textMessageParent;

  private ChatTypingTextViewholderBinding(@NonNull CustomChatBubble rootView,
      @NonNull FontTextView textMessage, @NonNull CustomChatBubble textMessageParent) {
    this.rootView = rootView;
    this.textMessage = textMessage;
    this.textMessageParent = textMessageParent;
  }

  @Override
  @NonNull
  public CustomChatBubble getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatTypingTextViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatTypingTextViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; it is added with addView only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_typing_text_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatTypingTextViewholderBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only way out of this block other than the return is a missing
    // text_message, so id always holds that ID when the error is built.
    missingId: {
      id = R.id.text_message;
      FontTextView textMessage = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (textMessage == null) {
        break missingId;
      }

      // The root doubles as the parent bubble; casting a root that is not a CustomChatBubble
      // throws ClassCastException rather than the missing-view error.
      CustomChatBubble textMessageParent = (CustomChatBubble) rootView;

      return new ChatTypingTextViewholderBinding((CustomChatBubble) rootView, textMessage,
          textMessageParent);
    }
    // The message uses the full resource name of text_message, since that is the only ID checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
