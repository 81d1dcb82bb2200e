/*
 * Binds the item_operator_contact layout to five typed view fields: two RelativeLayouts, two text
 * views and one image. inflate creates the layout and passes it to bind, and bind can also be
 * called on a view inflated elsewhere. bind finds each child by id, stops at the first one that is
 * absent, and otherwise builds the binding through the private constructor with the root cast to
 * LinearLayout.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class ItemOperatorContactBinding {
  @NonNull
  public final RelativeLayout contactrelativelayout;

  @NonNull
  public final FontTextView operatorcontactheader;

  @NonNull
  public final ImageView operatorcontacticon;

  @NonNull
  public final RelativeLayout operatorcontactlayout;

  @NonNull
  public final FontTextView operatorcontactvalue;

  /**
   * Private and without checks; bind calls it only after all five lookups have returned a view.
   */
  private ItemOperatorContactBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout contactrelativelayout,
      @NonNull FontTextView operatorcontactheader, @NonNull ImageView operatorcontacticon,
      @NonNull RelativeLayout operatorcontactlayout,
      @NonNull FontTextView operatorcontactvalue) {
    this.rootView = rootView;
    this.contactrelativelayout = contactrelativelayout;
    this.operatorcontactheader = operatorcontactheader;
    this.operatorcontacticon = operatorcontacticon;
    this.operatorcontactlayout = operatorcontactlayout;
    this.operatorcontactvalue = operatorcontactvalue;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public static ItemOperatorContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOperatorContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root while still letting parent supply
    // layout parameters; attaching, when asked for, is done just below, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_operator_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOperatorContactBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on failure it holds the id of the first child not found.
    int id;
    // Breaking out of this block is the only way to reach the throw; the return is reached only
    // when every lookup succeeded.
    missingId: {
      id = R.id.contactrelativelayout;
      RelativeLayout contactrelativelayout = (RelativeLayout) ViewBinder.findChildViewById(R.id.contactrelativelayout, rootView);
      if (contactrelativelayout == null) {
        break missingId;
      }

      id = R.id.operatorcontactheader;
      FontTextView operatorcontactheader = (FontTextView) ViewBinder.findChildViewById(R.id.operatorcontactheader, rootView);
      if (operatorcontactheader == null) {
        break missingId;
      }

      id = R.id.operatorcontacticon;
      ImageView operatorcontacticon = (ImageView) ViewBinder.findChildViewById(R.id.operatorcontacticon, rootView);
      if (operatorcontacticon == null) {
        break missingId;
      }

      id = R.id.operatorcontactlayout;
      RelativeLayout operatorcontactlayout = (RelativeLayout) ViewBinder.findChildViewById(R.id.operatorcontactlayout, rootView);
      if (operatorcontactlayout == null) {
        break missingId;
      }

      id = R.id.operatorcontactvalue;
      FontTextView operatorcontactvalue = (FontTextView) ViewBinder.findChildViewById(R.id.operatorcontactvalue, rootView);
      if (operatorcontactvalue == null) {
        break missingId;
      }

      // A root of a class other than LinearLayout fails here with ClassCastException, but only
      // after all five children have been found.
      return new ItemOperatorContactBinding((LinearLayout) rootView, contactrelativelayout,
          operatorcontactheader, operatorcontacticon, operatorcontactlayout, operatorcontactvalue);
    }
    // The integer id becomes its package:type/entry name, so the message names the missing view,
    // for example operatorcontactvalue if only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
