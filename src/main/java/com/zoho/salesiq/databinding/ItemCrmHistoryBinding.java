/*
 * Binds the views of the item_crm_history layout, under a LinearLayout root, to final public
 * fields. inflate creates the tree and calls bind. bind looks up every field by ID in declaration
 * order, and the first null result stops it with a NullPointerException that carries that resource
 * name. Every public field here is a looked-up child; the root is kept only in rootView and
 * returned by getRoot.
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

public final class ItemCrmHistoryBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FontTextView, while actionicon1 is an ImageView with its own ID; each cast in bind must
   * match the class the layout declares for that ID.
   */
  @NonNull
  public final FontTextView actionicon;

  @NonNull
  public final ImageView actionicon1;

  @NonNull
  public final LinearLayout actioniconLayout;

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

  @NonNull
  public final LinearLayout singleitem;

  /**
   * Several adjacent parameters share a type (LinearLayout, FontTextView), so callers must keep
   * this order, because a swap would compile silently.
   */
  private ItemCrmHistoryBinding(@NonNull LinearLayout rootView, @NonNull FontTextView actionicon,
      @NonNull ImageView actionicon1, @NonNull LinearLayout actioniconLayout,
      @NonNull LinearLayout contentview, @NonNull FontTextView headerText,
      @NonNull LinearLayout headerView, @NonNull FontTextView primaryItemHeadingText,
      @NonNull FontTextView primaryItemText, @NonNull LinearLayout singleitem) {
    this.rootView = rootView;
    this.actionicon = actionicon;
    this.actionicon1 = actionicon1;
    this.actioniconLayout = actioniconLayout;
    this.contentview = contentview;
    this.headerText = headerText;
    this.headerView = headerView;
    this.primaryItemHeadingText = primaryItemHeadingText;
    this.primaryItemText = primaryItemText;
    this.singleitem = singleitem;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-specific layout params and stays detached.
   */
  @NonNull
  public static ItemCrmHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent set to true, parent must be non-null, because addView is called on it
   * after inflation.
   */
  @NonNull
  public static ItemCrmHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the branch below, so this call always returns the layout root that
    // bind expects.
    View root = inflater.inflate(R.layout.item_crm_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrmHistoryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID; it is reported if that view is missing.
    int id;
    // If header_view is the first child not found, the six earlier lookups succeed, id is
    // R.id.header_view at the break, and the three later lookups are never tried.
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

      id = R.id.actioniconLayout;
      LinearLayout actioniconLayout = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (actioniconLayout == null) {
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

      id = R.id.singleitem;
      LinearLayout singleitem = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (singleitem == null) {
        break missingId;
      }

      // The root cast happens only after all nine children are found, so a non-LinearLayout root
      // fails with ClassCastException only then.
      return new ItemCrmHistoryBinding((LinearLayout) rootView, actionicon, actionicon1,
          actioniconLayout, contentview, headerText, headerView, primaryItemHeadingText,
          primaryItemText, singleitem);
    }
    // getResourceName maps the failed ID to its full name, so the message ends in id/ followed by
    // that ID's entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
