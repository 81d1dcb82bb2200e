/*
 * Binds the message_operation_bottom_sheet layout to typed fields: a plain View, a CardView, a
 * RecyclerView and two FontTextViews under a ConstraintLayout root. inflate builds the layout and
 * hands the root to bind. bind finds each of the five children by ID in a fixed order and throws
 * on the first one missing, so a binding exists only when every field is filled. Only references
 * are stored here; no adapter, text or listener is set.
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
import androidx.viewbinding.ViewBindings;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

public final class MessageOperationBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dragger;

  @NonNull
  public final CardView recyclerViewCardView;

  /**
   * bind only finds this list; it gives it no adapter or layout manager. Those must be set
   * elsewhere before the list shows any items.
   */
  @NonNull
  public final RecyclerView recyclerViewMessageOperations;

  @NonNull
  public final FontTextView textMessageInfo;

  @NonNull
  public final FontTextView textOperationAt;

  /**
   * Private; bind is the only caller, after every argument has passed its null check.
   */
  private MessageOperationBottomSheetBinding(@NonNull ConstraintLayout rootView,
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
  public static MessageOperationBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageOperationBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own. A non-null parent supplies layout parameters, and
    // attaching happens below. attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.message_operation_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageOperationBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single failure exit. Each missing view records its ID and breaks
    // out, which skips the constructor.
    missingId: {
      View dragger = ViewBindings.findChildViewById(rootView, R.id.dragger);
      if (dragger == null) {
        id = R.id.dragger;
        break missingId;
      }

      CardView recyclerViewCardView = ViewBindings.findChildViewById(rootView, R.id.recycler_view_card_view);
      if (recyclerViewCardView == null) {
        id = R.id.recycler_view_card_view;
        break missingId;
      }

      RecyclerView recyclerViewMessageOperations = ViewBindings.findChildViewById(rootView, R.id.recycler_view_message_operations);
      if (recyclerViewMessageOperations == null) {
        id = R.id.recycler_view_message_operations;
        break missingId;
      }

      FontTextView textMessageInfo = ViewBindings.findChildViewById(rootView, R.id.text_message_info);
      if (textMessageInfo == null) {
        id = R.id.text_message_info;
        break missingId;
      }

      FontTextView textOperationAt = ViewBindings.findChildViewById(rootView, R.id.text_operation_at);
      if (textOperationAt == null) {
        id = R.id.text_operation_at;
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout. Any other root type
      // throws ClassCastException here.
      return new MessageOperationBottomSheetBinding((ConstraintLayout) rootView, dragger,
          recyclerViewCardView, recyclerViewMessageOperations, textMessageInfo, textOperationAt);
    }
    // Maps the stored numeric ID to its resource name, for example package:id/dragger, so the
    // exception names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
