/*
 * Binds the layout_message_operation_bottom_sheet layout, with a ConstraintLayout root, to a
 * holder. The holder exposes the dragger view, the card around the operations list, the
 * RecyclerView itself and two text views. Both inflate variants end in bind, which checks the five
 * children by id in order and throws a NullPointerException naming the first absent one. All
 * fields are required, so a returned instance never holds null views.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class LayoutMessageOperationBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any widget carrying the dragger id satisfies the binding without a
   * cast.
   */
  @NonNull
  public final View dragger;

  @NonNull
  public final CardView recyclerViewCardView;

  @NonNull
  public final RecyclerView recyclerViewMessageOperations;

  @NonNull
  public final FontTextView textMessageInfo;

  @NonNull
  public final FontTextView textOperationAt;

  private LayoutMessageOperationBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dragger, @NonNull CardView recyclerViewCardView,
      @NonNull RecyclerView recyclerViewMessageOperations, @NonNull FontTextView textMessageInfo,
      @NonNull FontTextView textOperationAt) {
    this.rootView = rootView;
    this.dragger = dragger;
    this.recyclerViewCardView = recyclerViewCardView;
    this.recyclerViewMessageOperations = recyclerViewMessageOperations;
    this.textMessageInfo = textMessageInfo;
    this.textOperationAt = textOperationAt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageOperationBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout params. The root is added to it here when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static LayoutMessageOperationBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_message_operation_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageOperationBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing required view.
    int id;
    // Each required id is stored in id right before its lookup, so the exception below reports
    // that id. For example, a missing recycler_view_card_view stops the block just after dragger
    // was found.
    missingId: {
      View dragger;
      id = R.id.dragger;
      dragger = ViewBinder.findChildViewById(id, rootView);
      if (dragger == null) {
        break missingId;
      }

      CardView recyclerViewCardView;
      id = R.id.recycler_view_card_view;
      recyclerViewCardView = (CardView) ViewBinder.findChildViewById(id, rootView);
      if (recyclerViewCardView == null) {
        break missingId;
      }

      RecyclerView recyclerViewMessageOperations;
      id = R.id.recycler_view_message_operations;
      recyclerViewMessageOperations = (RecyclerView) ViewBinder.findChildViewById(id, rootView);
      if (recyclerViewMessageOperations == null) {
        break missingId;
      }

      FontTextView textMessageInfo;
      id = R.id.text_message_info;
      textMessageInfo = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (textMessageInfo == null) {
        break missingId;
      }

      FontTextView textOperationAt;
      id = R.id.text_operation_at;
      textOperationAt = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (textOperationAt == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a ConstraintLayout; this cast runs
      // only after all five children were found.
      return new LayoutMessageOperationBottomSheetBinding((ConstraintLayout) rootView, dragger,
          recyclerViewCardView, recyclerViewMessageOperations, textMessageInfo, textOperationAt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
