/*
 * Binds the views of the item_changestatus layout to typed, final fields so callers can reach them
 * without repeated lookups. inflate builds the layout and hands its root to bind. bind finds each
 * of the six required child views by ID and casts the root to LinearLayout. If any lookup returns
 * null, bind stops at the first missing view and throws, so a binding object exists only when
 * every field is filled.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

public final class ItemChangestatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ImageView selectiontickimage;

  @NonNull
  public final ProgressBar selectiontickimageprogress;

  @NonNull
  public final RelativeLayout selectionview;

  @NonNull
  public final ImageView statuscircle;

  @NonNull
  public final FontTextView statustext;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private ItemChangestatusBinding(@NonNull LinearLayout rootView, @NonNull View dividerTop,
      @NonNull ImageView selectiontickimage, @NonNull ProgressBar selectiontickimageprogress,
      @NonNull RelativeLayout selectionview, @NonNull ImageView statuscircle,
      @NonNull FontTextView statustext) {
    this.rootView = rootView;
    this.dividerTop = dividerTop;
    this.selectiontickimage = selectiontickimage;
    this.selectiontickimageprogress = selectiontickimageprogress;
    this.selectionview = selectionview;
    this.statuscircle = statuscircle;
    this.statustext = statustext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChangestatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the inflated root has no layout parameters from a container
    // and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChangestatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a parent only supplies layout parameters and
    // attachment is done by hand below. attachToParent set to true needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_changestatus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChangestatusBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failure one exit. Each null lookup records its ID and breaks
    // out to the throw below, which skips the constructor.
    missingId: {
      View dividerTop = ViewBindings.findChildViewById(rootView, R.id.dividerTop);
      if (dividerTop == null) {
        id = R.id.dividerTop;
        break missingId;
      }

      ImageView selectiontickimage = ViewBindings.findChildViewById(rootView, R.id.selectiontickimage);
      if (selectiontickimage == null) {
        id = R.id.selectiontickimage;
        break missingId;
      }

      ProgressBar selectiontickimageprogress = ViewBindings.findChildViewById(rootView, R.id.selectiontickimageprogress);
      if (selectiontickimageprogress == null) {
        id = R.id.selectiontickimageprogress;
        break missingId;
      }

      RelativeLayout selectionview = ViewBindings.findChildViewById(rootView, R.id.selectionview);
      if (selectionview == null) {
        id = R.id.selectionview;
        break missingId;
      }

      ImageView statuscircle = ViewBindings.findChildViewById(rootView, R.id.statuscircle);
      if (statuscircle == null) {
        id = R.id.statuscircle;
        break missingId;
      }

      FontTextView statustext = ViewBindings.findChildViewById(rootView, R.id.statustext);
      if (statustext == null) {
        id = R.id.statustext;
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. A root of another type would
      // throw ClassCastException here instead of the missing-view error.
      return new ItemChangestatusBinding((LinearLayout) rootView, dividerTop, selectiontickimage,
          selectiontickimageprogress, selectionview, statuscircle, statustext);
    }
    // getResourceName turns the numeric ID into its full resource name, for example
    // package:id/statustext, so the exception message names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
