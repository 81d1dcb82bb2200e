/*
 * Binds the item_department_operatorprofile layout's views to final fields under a LinearLayout
 * root: a CardView, a header text and a FlexboxLayout from the Google flexbox library. inflate
 * builds the tree and calls bind. bind checks those three children in order and throws a
 * NullPointerException naming the first missing ID. Once built, the binding always holds non-null
 * references.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.flexbox.FlexboxLayout;
import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class ItemDepartmentOperatorprofileBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.cardview; the layout must declare a CardView there, or the cast in bind fails.
   */
  @NonNull
  public final CardView cardview;

  @NonNull
  public final FontTextView operatordepartmentheader;

  /**
   * Typed as FlexboxLayout, so the layout must use that class or a subclass at this ID, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final FlexboxLayout operatordepartmentlinearid;

  private ItemDepartmentOperatorprofileBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardview, @NonNull FontTextView operatordepartmentheader,
      @NonNull FlexboxLayout operatordepartmentlinearid) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.operatordepartmentheader = operatordepartmentheader;
    this.operatordepartmentlinearid = operatordepartmentlinearid;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static ItemDepartmentOperatorprofileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true with a null parent makes addView throw; otherwise the parent only
   * supplies layout params for the root.
   */
  @NonNull
  public static ItemDepartmentOperatorprofileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_department_operatorprofile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepartmentOperatorprofileBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID; it is reported if that view is missing.
    int id;
    // For example, if cardview and the header are found but operatordepartmentlinearid is not, id
    // holds R.id.operatordepartmentlinearid at the break, and the message below names it.
    missingId: {
      id = R.id.cardview;
      CardView cardview = (CardView) ViewBinder.findChildViewById(id, rootView);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.operatordepartmentheader;
      FontTextView operatordepartmentheader =
          (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (operatordepartmentheader == null) {
        break missingId;
      }

      id = R.id.operatordepartmentlinearid;
      FlexboxLayout operatordepartmentlinearid =
          (FlexboxLayout) ViewBinder.findChildViewById(id, rootView);
      if (operatordepartmentlinearid == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point, after every child lookup has
      // succeeded.
      return new ItemDepartmentOperatorprofileBinding((LinearLayout) rootView, cardview,
          operatordepartmentheader, operatordepartmentlinearid);
    }
    // Resolves the failed numeric ID to its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
