/*
 * Binds the canned-message item layout to five typed child views. inflate creates the tree and
 * passes it to bind. bind resolves each child by id in declaration order and either builds the
 * binding or throws an exception naming the first id not found. The LinearLayout root is kept
 * private and returned by getRoot.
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
import com.zoho.salesiq.customview.FontTextView;

public final class ItemCannedMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so a view of any class under this id satisfies the lookup.
   */
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final FontTextView headerText;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final FontTextView primaryItemHeadingText;

  private ItemCannedMessageBinding(@NonNull LinearLayout rootView, @NonNull View dividerBottom,
      @NonNull FontTextView headerText, @NonNull LinearLayout headerView,
      @NonNull LinearLayout itemContainer, @NonNull FontTextView primaryItemHeadingText) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.headerText = headerText;
    this.headerView = headerView;
    this.itemContainer = itemContainer;
    this.primaryItemHeadingText = primaryItemHeadingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCannedMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout params are ignored and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCannedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root. Attachment, if requested, happens next
    // through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_canned_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCannedMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.dividerBottom;
      View dividerBottom = rootView.findViewById(id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.header_text;
      FontTextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.header_view;
      LinearLayout headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.item_container;
      LinearLayout itemContainer = rootView.findViewById(id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.primaryItemHeadingText;
      FontTextView primaryItemHeadingText = rootView.findViewById(id);
      if (primaryItemHeadingText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemCannedMessageBinding((LinearLayout) rootView, dividerBottom, headerText,
          headerView, itemContainer, primaryItemHeadingText);
    }
    // For example, if header_view is absent while dividerBottom and header_text exist, id is
    // R.id.header_view here and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
