/*
 * Binds the item_message_operation layout, which has an image view and a FontTextView inside a
 * ConstraintLayout root. inflate builds the layout and hands the root to bind. bind checks the two
 * children in order and throws on the first one missing. messageOperationParent is the root itself
 * rather than a looked-up child.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

public final class ItemMessageOperationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageOperation;

  /**
   * Same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout messageOperationParent;

  @NonNull
  public final FontTextView textOperation;

  private ItemMessageOperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageOperation, @NonNull ConstraintLayout messageOperationParent,
      @NonNull FontTextView textOperation) {
    this.rootView = rootView;
    this.imageOperation = imageOperation;
    this.messageOperationParent = messageOperationParent;
    this.textOperation = textOperation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_message_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageOperationBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup records its ID and breaks to the throw below, so no partly filled binding is
    // ever built.
    missingId: {
      ImageView imageOperation = ViewBindings.findChildViewById(rootView, R.id.image_operation);
      if (imageOperation == null) {
        id = R.id.image_operation;
        break missingId;
      }

      // The layout's root carries this ID, so the root is reused without a lookup and cannot be
      // missing. A non-ConstraintLayout root fails this cast.
      ConstraintLayout messageOperationParent = (ConstraintLayout) rootView;

      FontTextView textOperation = ViewBindings.findChildViewById(rootView, R.id.text_operation);
      if (textOperation == null) {
        id = R.id.text_operation;
        break missingId;
      }

      return new ItemMessageOperationBinding((ConstraintLayout) rootView, imageOperation,
          messageOperationParent, textOperation);
    }
    // Converts the recorded ID into its resource name, for example package:id/text_operation, so
    // the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
