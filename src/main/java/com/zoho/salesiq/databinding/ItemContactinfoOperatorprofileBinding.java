/*
 * Binds the three required children of the item_contactinfo_operatorprofile layout to final fields
 * under a LinearLayout root: a header text, a RecyclerView and a RelativeLayout. inflate creates
 * the tree and delegates to bind. bind checks the children in the order the fields are declared
 * and throws a NullPointerException carrying the resource name of the first one not found.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class ItemContactinfoOperatorprofileBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView operatorcontactinfoheader;

  @NonNull
  public final RecyclerView operatorcontactrecyclerview;

  /**
   * Found by its own ID under the root, unlike rootView, which is the root itself.
   */
  @NonNull
  public final RelativeLayout relativelayout;

  private ItemContactinfoOperatorprofileBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView operatorcontactinfoheader,
      @NonNull RecyclerView operatorcontactrecyclerview, @NonNull RelativeLayout relativelayout) {
    this.rootView = rootView;
    this.operatorcontactinfoheader = operatorcontactinfoheader;
    this.operatorcontactrecyclerview = operatorcontactrecyclerview;
    this.relativelayout = relativelayout;
  }

  /**
   * Returns the LinearLayout that bind cast and stored.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactinfoOperatorprofileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, a null parent makes addView throw. Inflating with attach set to
   * false keeps the returned view the layout root, which bind requires.
   */
  @NonNull
  public static ItemContactinfoOperatorprofileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_contactinfo_operatorprofile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactinfoOperatorprofileBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID; it is reported if that view is missing.
    int id;
    // The block exits on the first null lookup. If the header and the list are found but
    // relativelayout is not, id is R.id.relativelayout when the throw below runs.
    missingId: {
      id = R.id.operatorcontactinfoheader;
      FontTextView operatorcontactinfoheader =
          (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (operatorcontactinfoheader == null) {
        break missingId;
      }

      id = R.id.operatorcontactrecyclerview;
      RecyclerView operatorcontactrecyclerview =
          (RecyclerView) ViewBinder.findChildViewById(id, rootView);
      if (operatorcontactrecyclerview == null) {
        break missingId;
      }

      id = R.id.relativelayout;
      RelativeLayout relativelayout = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
      if (relativelayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all three children are found; any other
      // root type fails with ClassCastException.
      return new ItemContactinfoOperatorprofileBinding((LinearLayout) rootView,
          operatorcontactinfoheader, operatorcontactrecyclerview, relativelayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
