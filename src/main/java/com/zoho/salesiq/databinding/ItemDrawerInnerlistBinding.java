/*
 * Holds typed references to the views of R.layout.item_drawer_innerlist, whose root is a
 * LinearLayout. Both inflate overloads inflate that layout without attaching it, add it to the
 * given parent only when asked, and then call bind; bind can also be called on a view inflated
 * elsewhere. bind resolves nine children by id in a fixed order and passes them with the root to
 * the private constructor, so a built instance never has a null field.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class ItemDrawerInnerlistBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Barrier endBarrier;

  @NonNull
  public final FontTextView itemCategoryName;

  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final View itemDivider;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final FontTextView itemName;

  @NonNull
  public final FontTextView itemNo;

  @NonNull
  public final ImageView itemStatusImage;

  @NonNull
  public final ConstraintLayout selectionview;

  /**
   * The parameters are positional and several share a class (three FontTextView, two ImageView),
   * so swapped arguments at the call in bind still compile; keep this list, the field list and
   * that call in the same order.
   */
  private ItemDrawerInnerlistBinding(@NonNull LinearLayout rootView, @NonNull Barrier endBarrier,
      @NonNull FontTextView itemCategoryName, @NonNull RelativeLayout itemContainer,
      @NonNull View itemDivider, @NonNull ImageView itemIcon, @NonNull FontTextView itemName,
      @NonNull FontTextView itemNo, @NonNull ImageView itemStatusImage,
      @NonNull ConstraintLayout selectionview) {
    this.rootView = rootView;
    this.endBarrier = endBarrier;
    this.itemCategoryName = itemCategoryName;
    this.itemContainer = itemContainer;
    this.itemDivider = itemDivider;
    this.itemIcon = itemIcon;
    this.itemName = itemName;
    this.itemNo = itemNo;
    this.itemStatusImage = itemStatusImage;
    this.selectionview = selectionview;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawerInnerlistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from a parent and stays unattached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawerInnerlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_drawer_innerlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawerInnerlistBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the error message.
    int id;
    missingId: {
      id = R.id.endBarrier;
      // endBarrier is cast to the ConstraintLayout Barrier class; if the view under this id is of
      // another class, the cast throws ClassCastException, which bypasses the missing-view message
      // below.
      Barrier endBarrier = (Barrier) ViewBinder.findChildViewById(id, rootView);
      if (endBarrier == null) {
        break missingId;
      }

      id = R.id.item_category_name;
      FontTextView itemCategoryName = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (itemCategoryName == null) {
        break missingId;
      }

      id = R.id.item_container;
      // Here itemContainer is a RelativeLayout child found by id, unlike ItemDeptBinding, where
      // itemContainer is the root itself.
      RelativeLayout itemContainer = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.item_divider;
      View itemDivider = ViewBinder.findChildViewById(id, rootView);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_name;
      FontTextView itemName = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_no;
      FontTextView itemNo = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (itemNo == null) {
        break missingId;
      }

      id = R.id.item_status_image;
      ImageView itemStatusImage = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (itemStatusImage == null) {
        break missingId;
      }

      id = R.id.selectionview;
      ConstraintLayout selectionview = (ConstraintLayout) ViewBinder.findChildViewById(id, rootView);
      if (selectionview == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only at this point, after all lookups have succeeded, so
      // a root of the wrong class shows up as a ClassCastException here and not earlier.
      return new ItemDrawerInnerlistBinding((LinearLayout) rootView, endBarrier, itemCategoryName,
          itemContainer, itemDivider, itemIcon, itemName, itemNo, itemStatusImage, selectionview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
