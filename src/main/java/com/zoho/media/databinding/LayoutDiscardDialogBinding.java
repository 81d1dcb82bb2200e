/*
 * Binds the title, message and two button views of the layout_discard_dialog layout to final
 * public fields. inflate produces the tree and hands its root to bind. bind looks up the four
 * views in order and builds the binding only if all are found; otherwise it throws
 * NullPointerException naming the first absent id.
 */
package com.zoho.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.media.R;

import unnamed.ViewBinder;

public final class LayoutDiscardDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final Button dialogNegativeButton;

  @NonNull
  public final Button dialogPositiveButton;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Private so that instances come only from bind, which has checked every argument for null.
   */
  private LayoutDiscardDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogMessage, @NonNull Button dialogNegativeButton,
      @NonNull Button dialogPositiveButton, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogMessage = dialogMessage;
    this.dialogNegativeButton = dialogNegativeButton;
    this.dialogPositiveButton = dialogPositiveButton;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiscardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiscardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only supplies layout parameters here; attaching is a separate
    // explicit step, so the returned view is always the layout root.
    View root = inflater.inflate(R.layout.layout_discard_dialog, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiscardDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.dialog_message;
      TextView dialogMessage = (TextView) ViewBinder.findChildViewById(id, rootView);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_negative_button;
      // The Button casts fail with ClassCastException if either button id sits on a view that is
      // not a Button.
      Button dialogNegativeButton = (Button) ViewBinder.findChildViewById(id, rootView);
      if (dialogNegativeButton == null) {
        break missingId;
      }

      id = R.id.dialog_positive_button;
      Button dialogPositiveButton = (Button) ViewBinder.findChildViewById(id, rootView);
      if (dialogPositiveButton == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = (TextView) ViewBinder.findChildViewById(id, rootView);
      if (dialogTitle == null) {
        break missingId;
      }

      return new LayoutDiscardDialogBinding((ConstraintLayout) rootView, dialogMessage,
          dialogNegativeButton, dialogPositiveButton, dialogTitle);
    }
    // id still holds the value set just before the failed lookup, for example
    // dialog_positive_button when the first two views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
