/*
 * Holds typed references to the views of the item_visitor_info layout, whose LinearLayout root
 * holds an action icon and its container, a content image, a content container and two
 * FontTextViews. The inflate methods create the layout and pass its root to bind. bind looks up
 * six children by ID in order and throws on the first one absent. The root also fills the public
 * singleitem field.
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

public final class ItemVisitorInfoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionicon;

  @NonNull
  public final LinearLayout actioniconLayout;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final LinearLayout contentview;

  @NonNull
  public final FontTextView primaryItemHeadingText;

  @NonNull
  public final FontTextView primaryItemText;

  /**
   * Refers to the same view as getRoot. It comes from the root itself, not from an ID lookup, so
   * it is never reported as missing.
   */
  @NonNull
  public final LinearLayout singleitem;

  private ItemVisitorInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionicon,
      @NonNull LinearLayout actioniconLayout, @NonNull ImageView contentImage,
      @NonNull LinearLayout contentview, @NonNull FontTextView primaryItemHeadingText,
      @NonNull FontTextView primaryItemText, @NonNull LinearLayout singleitem) {
    this.rootView = rootView;
    this.actionicon = actionicon;
    this.actioniconLayout = actioniconLayout;
    this.contentImage = contentImage;
    this.contentview = contentview;
    this.primaryItemHeadingText = primaryItemHeadingText;
    this.primaryItemText = primaryItemText;
    this.singleitem = singleitem;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root receives no layout params from a
   * parent.
   */
  @NonNull
  public static ItemVisitorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so the inflater returns the layout root, which is what bind
   * expects. The optional add to the parent happens afterwards and requires a non-null parent.
   */
  @NonNull
  public static ItemVisitorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_visitor_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view inflated elsewhere can be passed here directly. It must be a LinearLayout that contains
   * all six IDs, or bind throws.
   */
  @NonNull
  public static ItemVisitorInfoBinding bind(@NonNull View rootView) {
    // Finds every required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.actionicon;
      ImageView actionicon = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (actionicon == null) {
        break missingId;
      }

      id = R.id.actioniconLayout;
      LinearLayout actioniconLayout = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (actioniconLayout == null) {
        break missingId;
      }

      id = R.id.content_image;
      ImageView contentImage = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.contentview;
      LinearLayout contentview = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (contentview == null) {
        break missingId;
      }

      id = R.id.primaryItemHeadingText;
      FontTextView primaryItemHeadingText =
          (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (primaryItemHeadingText == null) {
        break missingId;
      }

      id = R.id.primaryItemText;
      FontTextView primaryItemText = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (primaryItemText == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed. A root that is not a LinearLayout gets
      // past every check and then throws a ClassCastException here.
      LinearLayout singleitem = (LinearLayout) rootView;

      return new ItemVisitorInfoBinding((LinearLayout) rootView, actionicon, actioniconLayout,
          contentImage, contentview, primaryItemHeadingText, primaryItemText, singleitem);
    }
    // Only a break reaches this point, with id set to the lookup that failed. If actionicon is
    // found but actioniconLayout is not, the message names actioniconLayout in the form
    // package:id/actioniconLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
