/*
 * Binds the item_default_operatorprofile layout's views under a LinearLayout root: two text views
 * and a RelativeLayout. inflate creates the tree and passes its root to bind. bind looks up the
 * three children in a fixed order and throws a NullPointerException with the resource name of the
 * first that is missing. On success every field is non-null and set once.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class ItemDefaultOperatorprofileBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up as R.id.eoperatorvalue and must be a FontTextView in the layout, or the cast in bind
   * throws.
   */
  @NonNull
  public final FontTextView eoperatorvalue;

  @NonNull
  public final FontTextView operatorheader;

  @NonNull
  public final RelativeLayout relativelayout;

  /**
   * eoperatorvalue and operatorheader share a type, so their order here and in bind must match, or
   * the two texts would be swapped without any error.
   */
  private ItemDefaultOperatorprofileBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView eoperatorvalue, @NonNull FontTextView operatorheader,
      @NonNull RelativeLayout relativelayout) {
    this.rootView = rootView;
    this.eoperatorvalue = eoperatorvalue;
    this.operatorheader = operatorheader;
    this.relativelayout = relativelayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached.
   */
  @NonNull
  public static ItemDefaultOperatorprofileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; the view is attached with addView after
   * inflating, so bind always receives the layout root.
   */
  @NonNull
  public static ItemDefaultOperatorprofileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_default_operatorprofile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDefaultOperatorprofileBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID; it is reported if that view is missing.
    int id;
    // The block breaks at the first missing view. For example, if eoperatorvalue is found but
    // operatorheader is not, id is R.id.operatorheader and relativelayout is never looked up.
    missingId: {
      id = R.id.eoperatorvalue;
      FontTextView eoperatorvalue = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (eoperatorvalue == null) {
        break missingId;
      }

      id = R.id.operatorheader;
      FontTextView operatorheader = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (operatorheader == null) {
        break missingId;
      }

      id = R.id.relativelayout;
      RelativeLayout relativelayout = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
      if (relativelayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all children are found; any other root type
      // throws ClassCastException here.
      return new ItemDefaultOperatorprofileBinding((LinearLayout) rootView, eoperatorvalue,
          operatorheader, relativelayout);
    }
    // Converts the failed ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
