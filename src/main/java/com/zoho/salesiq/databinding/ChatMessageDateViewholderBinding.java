/*
 * Binds the chat_message_date_viewholder layout, whose RelativeLayout root holds a FontTextView
 * chatDate and two plain views, leftLine and rightLine. inflate builds the tree and calls bind,
 * which finds the three children by id and throws if any is absent.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class ChatMessageDateViewholderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView chatDate;

  /**
   * Typed as plain View, so bind stores the lookup result with no cast, and any view class in the
   * layout is accepted.
   */
  @NonNull
  public final View leftLine;

  @NonNull
  public final View rightLine;

  private ChatMessageDateViewholderBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView chatDate, @NonNull View leftLine, @NonNull View rightLine) {
    this.rootView = rootView;
    this.chatDate = chatDate;
    this.leftLine = leftLine;
    this.rightLine = rightLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageDateViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageDateViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_message_date_viewholder, parent, false);
    // Requires a non-null parent when true; the inflater is told not to attach, so bind always
    // receives the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageDateViewholderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.chat_date;
      FontTextView chatDate = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (chatDate == null) {
        break missingId;
      }

      id = R.id.left_line;
      View leftLine = ViewBinder.findChildViewById(id, rootView);
      if (leftLine == null) {
        break missingId;
      }

      id = R.id.right_line;
      View rightLine = ViewBinder.findChildViewById(id, rootView);
      if (rightLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout, even after
      // all three child checks passed.
      return new ChatMessageDateViewholderBinding((RelativeLayout) rootView, chatDate, leftLine,
          rightLine);
    }
    // Reached only by a break, with id holding chat_date, left_line or right_line, whichever was
    // checked first and found absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
