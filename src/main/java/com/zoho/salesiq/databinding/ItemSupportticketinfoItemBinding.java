/*
 * Holds typed references to the nine child views of the item_supportticketinfo_item layout under a
 * LinearLayout root: an action image, three nested LinearLayouts and five FontTextViews. inflate
 * creates the layout and passes its root to bind. bind resolves every child by ID in a fixed order
 * and fails on the first absent one. Callers read the public fields directly, while the root is
 * reachable only through getRoot.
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

public final class ItemSupportticketinfoItemBinding {
  /**
   * Kept private and exposed through getRoot. Its static type is LinearLayout because bind casts
   * the given root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionicon1;

  @NonNull
  public final LinearLayout contentview;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final LinearLayout mainitem;

  @NonNull
  public final FontTextView primaryItemHeadingText;

  @NonNull
  public final FontTextView primaryItemText;

  @NonNull
  public final FontTextView status;

  @NonNull
  public final FontTextView statustext;

  @NonNull
  public final FontTextView subject;

  /**
   * Private, so instances only come from bind, which passes only views it has already found. That
   * is what lets every field be marked NonNull.
   */
  private ItemSupportticketinfoItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionicon1, @NonNull LinearLayout contentview,
      @NonNull LinearLayout headerView, @NonNull LinearLayout mainitem,
      @NonNull FontTextView primaryItemHeadingText, @NonNull FontTextView primaryItemText,
      @NonNull FontTextView status, @NonNull FontTextView statustext, @NonNull FontTextView subject) {
    this.rootView = rootView;
    this.actionicon1 = actionicon1;
    this.contentview = contentview;
    this.headerView = headerView;
    this.mainitem = mainitem;
    this.primaryItemHeadingText = primaryItemHeadingText;
    this.primaryItemText = primaryItemText;
    this.status = status;
    this.statustext = statustext;
    this.subject = subject;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSupportticketinfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always passed as false and the add is done by hand, so bind gets the inflated
   * layout root whether or not it is attached. With attachToParent true, a null parent fails at
   * addView.
   */
  @NonNull
  public static ItemSupportticketinfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_supportticketinfo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in field order. When several views are missing, only the first one in that
   * order is reported.
   */
  @NonNull
  public static ItemSupportticketinfoItemBinding bind(@NonNull View rootView) {
    // Finds every required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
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

      id = R.id.header_view;
      LinearLayout headerView = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.mainitem;
      LinearLayout mainitem = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (mainitem == null) {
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

      id = R.id.status;
      FontTextView status = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (status == null) {
        break missingId;
      }

      id = R.id.statustext;
      FontTextView statustext = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (statustext == null) {
        break missingId;
      }

      id = R.id.subject;
      FontTextView subject = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (subject == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nine lookups succeed. A root of another
      // type gets through every lookup and then fails with a ClassCastException.
      return new ItemSupportticketinfoItemBinding((LinearLayout) rootView, actionicon1, contentview,
          headerView, mainitem, primaryItemHeadingText, primaryItemText, status, statustext,
          subject);
    }
    // Example: if actionicon1 through primaryItemText are all found and status is missing, id
    // equals R.id.status here. The message then ends with the status resource name, in the form
    // package:id/status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
