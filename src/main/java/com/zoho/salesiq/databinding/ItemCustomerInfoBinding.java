/*
 * Binds a key text view and a value text view from the item_customer_info layout, whose root is a
 * ConstraintLayout. inflate builds the tree and calls bind. bind finds the key first and then the
 * value, and throws a NullPointerException naming the first of those IDs that is missing.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class ItemCustomerInfoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView customInfoKey;

  @NonNull
  public final FontTextView customInfoValue;

  /**
   * Both children share the FontTextView type, so swapping the two arguments would compile but
   * would show keys in the value view.
   */
  private ItemCustomerInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView customInfoKey, @NonNull FontTextView customInfoValue) {
    this.rootView = rootView;
    this.customInfoKey = customInfoKey;
    this.customInfoValue = customInfoValue;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static ItemCustomerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only while attachToParent is false, because attaching calls addView
   * on it.
   */
  @NonNull
  public static ItemCustomerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_customer_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID; it is reported if that view is missing.
    int id;
    // If custom_info_key is missing, the block breaks before custom_info_value is tried, so the
    // message names the key even when both are absent.
    missingId: {
      id = R.id.custom_info_key;
      FontTextView customInfoKey = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (customInfoKey == null) {
        break missingId;
      }

      id = R.id.custom_info_value;
      FontTextView customInfoValue = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (customInfoValue == null) {
        break missingId;
      }

      // The root is cast only here; a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      return new ItemCustomerInfoBinding((ConstraintLayout) rootView, customInfoKey,
          customInfoValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
