/*
 * Wraps the image and text views of the item_bottomsheet layout, rooted in a LinearLayout, in
 * final fields. Both inflate overloads funnel into bind, which resolves the two views by id one
 * after the other. It throws on the first one absent rather than returning a binding with a null
 * field.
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

public final class ItemBottomsheetBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bottomsheetimageview;

  @NonNull
  public final FontTextView bottomsheettextview;

  private ItemBottomsheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bottomsheetimageview, @NonNull FontTextView bottomsheettextview) {
    this.rootView = rootView;
    this.bottomsheetimageview = bottomsheetimageview;
    this.bottomsheettextview = bottomsheettextview;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller adds getRoot to a container itself and provides its
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomsheetBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // id tracks the lookup in progress. With bottomsheetimageview present and bottomsheettextview
    // absent, it equals R.id.bottomsheettextview at the throw.
    missingId: {
      id = R.id.bottomsheetimageview;
      ImageView bottomsheetimageview = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (bottomsheetimageview == null) {
        break missingId;
      }

      id = R.id.bottomsheettextview;
      FontTextView bottomsheettextview = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (bottomsheettextview == null) {
        break missingId;
      }

      // The cast assumes the inflated or passed-in root is a LinearLayout. Any other root type
      // throws ClassCastException here.
      return new ItemBottomsheetBinding((LinearLayout) rootView, bottomsheetimageview,
          bottomsheettextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
