/*
 * Wraps the views of R.layout.item_dept in typed final fields, so callers do not repeat id
 * lookups. A caller either uses one of the two inflate methods, which both end in bind, or passes
 * an already inflated view straight to bind. bind looks up five children by id, reuses the root
 * view as itemContainer, casts each view to its field's class and hands them all to the private
 * constructor. The constructor runs only after every lookup has succeeded, so no field of a built
 * instance is null.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class ItemDeptBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final LinearLayout selectionview;

  @NonNull
  public final FontTextView username;

  @NonNull
  public final ImageView userselectimageview;

  @NonNull
  public final FontTextView userstatus;

  private ItemDeptBinding(@NonNull LinearLayout rootView, @NonNull View dividerTop,
      @NonNull LinearLayout itemContainer, @NonNull LinearLayout selectionview,
      @NonNull FontTextView username, @NonNull ImageView userselectimageview,
      @NonNull FontTextView userstatus) {
    this.rootView = rootView;
    this.dividerTop = dividerTop;
    this.itemContainer = itemContainer;
    this.selectionview = selectionview;
    this.username = username;
    this.userselectimageview = userselectimageview;
    this.userstatus = userstatus;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can make layout params for the root, but attaching is
    // left false here and done by addView below; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_dept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeptBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the error message.
    int id;
    missingId: {
      id = R.id.dividerTop;
      View dividerTop = ViewBinder.findChildViewById(id, rootView);
      if (dividerTop == null) {
        break missingId;
      }

      // itemContainer is not looked up: it is the root view itself, so the bound view must be a
      // LinearLayout, otherwise this cast throws ClassCastException instead of the missing-view
      // error.
      LinearLayout itemContainer = (LinearLayout) rootView;

      id = R.id.selectionview;
      LinearLayout selectionview = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (selectionview == null) {
        break missingId;
      }

      id = R.id.username;
      FontTextView username = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (username == null) {
        break missingId;
      }

      id = R.id.userselectimageview;
      ImageView userselectimageview = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (userselectimageview == null) {
        break missingId;
      }

      id = R.id.userstatus;
      FontTextView userstatus = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (userstatus == null) {
        break missingId;
      }

      // rootView and itemContainer receive the same object, so getRoot() and itemContainer refer
      // to one view.
      return new ItemDeptBinding((LinearLayout) rootView, dividerTop, itemContainer, selectionview,
          username, userselectimageview, userstatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
