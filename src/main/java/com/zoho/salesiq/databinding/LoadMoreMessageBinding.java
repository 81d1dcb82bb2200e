/*
 * Binds the load_more_message layout, a ConstraintLayout root with two line views, a button and a
 * progress bar, to a typed holder. inflate produces the tree and calls bind, which checks four
 * children by id and throws a NullPointerException naming the first missing one. The root itself
 * also fills loadMoreMessage, so that field and getRoot return one object.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.salesiq.R;

import unnamed.ViewBinder;

public final class LoadMoreMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain View, so any view type with this id is accepted; the same holds for rightLine.
   */
  @NonNull
  public final View leftLine;

  @NonNull
  public final Button loadMoreButton;

  @NonNull
  public final ConstraintLayout loadMoreMessage;

  @NonNull
  public final ProgressBar loadMoreProgress;

  @NonNull
  public final View rightLine;

  private LoadMoreMessageBinding(@NonNull ConstraintLayout rootView, @NonNull View leftLine,
      @NonNull Button loadMoreButton, @NonNull ConstraintLayout loadMoreMessage,
      @NonNull ProgressBar loadMoreProgress, @NonNull View rightLine) {
    this.rootView = rootView;
    this.leftLine = leftLine;
    this.loadMoreButton = loadMoreButton;
    this.loadMoreMessage = loadMoreMessage;
    this.loadMoreProgress = loadMoreProgress;
    this.rightLine = rightLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadMoreMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lends layout params during inflation. It receives the root here when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static LoadMoreMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.load_more_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadMoreMessageBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing required view.
    int id;
    missingId: {
      View leftLine;
      id = R.id.left_line;
      leftLine = ViewBinder.findChildViewById(id, rootView);
      if (leftLine == null) {
        break missingId;
      }

      Button loadMoreButton;
      id = R.id.load_more_button;
      loadMoreButton = (Button) ViewBinder.findChildViewById(id, rootView);
      if (loadMoreButton == null) {
        break missingId;
      }

      // Filled from the root without a lookup, and id is left unchanged. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout loadMoreMessage = (ConstraintLayout) rootView;

      ProgressBar loadMoreProgress;
      id = R.id.load_more_progress;
      loadMoreProgress = (ProgressBar) ViewBinder.findChildViewById(id, rootView);
      if (loadMoreProgress == null) {
        break missingId;
      }

      View rightLine;
      id = R.id.right_line;
      rightLine = ViewBinder.findChildViewById(id, rootView);
      if (rightLine == null) {
        break missingId;
      }

      return new LoadMoreMessageBinding((ConstraintLayout) rootView, leftLine, loadMoreButton,
          loadMoreMessage, loadMoreProgress, rightLine);
    }
    // id holds the required id whose lookup failed, e.g. R.id.right_line if only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
