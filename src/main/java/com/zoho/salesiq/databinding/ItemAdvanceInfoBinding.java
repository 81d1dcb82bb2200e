/*
 * Gives typed, final references to the views of the item_advance_info layout so callers avoid
 * repeated lookups. Both inflate overloads create the layout and hand its root to bind, which
 * looks up seven child views by id in a fixed order and only then calls the private constructor.
 * bind can also be used on a root inflated elsewhere. A returned instance therefore always holds
 * all seven views, and a missing one ends in an exception instead of a partly filled object.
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

public final class ItemAdvanceInfoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView actionicon;

  @NonNull
  public final ImageView actionicon1;

  @NonNull
  public final LinearLayout contentview;

  @NonNull
  public final FontTextView headerText;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final FontTextView primaryItemHeadingText;

  @NonNull
  public final FontTextView primaryItemText;

  private ItemAdvanceInfoBinding(@NonNull LinearLayout rootView, @NonNull FontTextView actionicon,
      @NonNull ImageView actionicon1, @NonNull LinearLayout contentview,
      @NonNull FontTextView headerText, @NonNull LinearLayout headerView,
      @NonNull FontTextView primaryItemHeadingText, @NonNull FontTextView primaryItemText) {
    this.rootView = rootView;
    this.actionicon = actionicon;
    this.actionicon1 = actionicon1;
    this.contentview = contentview;
    this.headerText = headerText;
    this.headerView = headerView;
    this.primaryItemHeadingText = primaryItemHeadingText;
    this.primaryItemText = primaryItemText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvanceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes produce no layout params, so whoever adds
    // the view later has to supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvanceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params fit its type, and attachment happens separately.
    // With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_advance_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvanceInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // Example: if actionicon and actionicon1 resolve but contentview does not, the break leaves id
    // at R.id.contentview, so only that name is reported and the later views are never looked up.
    missingId: {
      id = R.id.actionicon;
      FontTextView actionicon = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (actionicon == null) {
        break missingId;
      }

      id = R.id.actionicon1;
      ImageView actionicon1 = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (actionicon1 == null) {
        break missingId;
      }

      id = R.id.contentview;
      LinearLayout contentview = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (contentview == null) {
        break missingId;
      }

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

      id = R.id.primaryItemHeadingText;
      FontTextView primaryItemHeadingText = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (primaryItemHeadingText == null) {
        break missingId;
      }

      id = R.id.primaryItemText;
      FontTextView primaryItemText = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (primaryItemText == null) {
        break missingId;
      }

      return new ItemAdvanceInfoBinding((LinearLayout) rootView, actionicon, actionicon1,
          contentview, headerText, headerView, primaryItemHeadingText, primaryItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
