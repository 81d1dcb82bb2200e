/*
 * Binds the item_potential layout to typed fields for its closing date, value and heading text.
 * potentialLayout is the root itself, while the four other views are found by id. bind stops at
 * the first absent view and throws, naming it, and otherwise returns a binding with every field
 * set.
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

public final class ItemPotentialBinding {
  /**
   * The same object as potentialLayout, since bind passes the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView closingDate;

  @NonNull
  public final LinearLayout contentview;

  @NonNull
  public final LinearLayout potentialLayout;

  @NonNull
  public final FontTextView potentialValue;

  @NonNull
  public final FontTextView primaryItemHeadingText;

  private ItemPotentialBinding(@NonNull LinearLayout rootView, @NonNull FontTextView closingDate,
      @NonNull LinearLayout contentview, @NonNull LinearLayout potentialLayout,
      @NonNull FontTextView potentialValue,
      @NonNull FontTextView primaryItemHeadingText) {
    this.rootView = rootView;
    this.closingDate = closingDate;
    this.contentview = contentview;
    this.potentialLayout = potentialLayout;
    this.potentialValue = potentialValue;
    this.primaryItemHeadingText = primaryItemHeadingText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPotentialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPotentialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters, because the inflater is told not to attach;
    // attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_potential, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPotentialBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a check fails it holds the id of the view that was missing.
    int id;
    missingId: {
      id = R.id.closing_date;
      FontTextView closingDate = (FontTextView) ViewBinder.findChildViewById(R.id.closing_date, rootView);
      if (closingDate == null) {
        break missingId;
      }

      id = R.id.contentview;
      LinearLayout contentview = (LinearLayout) ViewBinder.findChildViewById(R.id.contentview, rootView);
      if (contentview == null) {
        break missingId;
      }

      // The root is reused as potentialLayout with no lookup, so id is left unchanged; a root that
      // is not a LinearLayout throws ClassCastException here, after closing_date and contentview
      // were found.
      LinearLayout potentialLayout = (LinearLayout) rootView;

      // Lookups go in field order, so if both potential_value and primaryItemHeadingText are
      // absent, only potential_value is reported.
      id = R.id.potential_value;
      FontTextView potentialValue = (FontTextView) ViewBinder.findChildViewById(R.id.potential_value, rootView);
      if (potentialValue == null) {
        break missingId;
      }

      id = R.id.primaryItemHeadingText;
      FontTextView primaryItemHeadingText = (FontTextView) ViewBinder.findChildViewById(R.id.primaryItemHeadingText, rootView);
      if (primaryItemHeadingText == null) {
        break missingId;
      }

      return new ItemPotentialBinding((LinearLayout) rootView, closingDate, contentview,
          potentialLayout, potentialValue, primaryItemHeadingText);
    }
    // getResourceName turns the id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
