/*
 * Wraps the chat_message_empty_view layout, whose only bound view is its LinearLayout root; with
 * no children to look up, bind just checks and casts the root.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.salesiq.R;

public final class ChatMessageEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ChatMessageEmptyViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_message_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageEmptyViewBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only guard against a null
    // argument, and it reports the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a LinearLayout.
    LinearLayout rootView1 = (LinearLayout) rootView;

    return new ChatMessageEmptyViewBinding(rootView1);
  }
}
