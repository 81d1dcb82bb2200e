/*
 * Binds the five child views of the item_canned_reply layout, among them a header, an item
 * container and a bottom divider, to final fields. The inflate overloads inflate that layout and
 * delegate to bind. bind resolves the views by id in order and constructs the instance only once
 * each is found, so no field is ever null.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class ItemCannedReplyBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so the layout may use any widget with this id, bind needs no cast for it,
   * and callers get only View methods.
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

  private ItemCannedReplyBinding(@NonNull LinearLayout rootView, @NonNull View dividerBottom,
      @NonNull FontTextView headerText, @NonNull LinearLayout headerView,
      @NonNull LinearLayout itemContainer, @NonNull FontTextView primaryItemHeadingText) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.headerText = headerText;
    this.headerView = headerView;
    this.itemContainer = itemContainer;
    this.primaryItemHeadingText = primaryItemHeadingText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCannedReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCannedReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the root's layout params. Attachment to it is done separately
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_canned_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCannedReplyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.divider_bottom;
      View dividerBottom = ViewBinder.findChildViewById(id, rootView);
      if (dividerBottom == null) {
        break missingId;
      }

      // header_text and header_view are also looked up by the item_advance_info binding. Each
      // binding passes its own rootView to the lookup.
      id = R.id.header_text;
      FontTextView headerText = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.header_view;
      LinearLayout headerView = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.item_container;
      LinearLayout itemContainer = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.primary_item_heading_text;
      FontTextView primaryItemHeadingText = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (primaryItemHeadingText == null) {
        break missingId;
      }

      // The argument order follows the constructor. Swapping headerView and itemContainer, both
      // LinearLayout, would still compile but bind the wrong views.
      return new ItemCannedReplyBinding((LinearLayout) rootView, dividerBottom, headerText,
          headerView, itemContainer, primaryItemHeadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
