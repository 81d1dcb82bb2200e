/*
 * Wraps the spinner_dropdown_item layout, whose root is itself the text view, so bind needs no
 * child lookups. It casts the root and stores it both as the root and as text1. A null root throws
 * a NullPointerException with the message "rootView", and a root of any other type fails the cast
 * with ClassCastException.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

public final class SpinnerDropdownItemBinding {
  @NonNull
  private final FontTextView rootView;

  @NonNull
  public final FontTextView text1;

  private SpinnerDropdownItemBinding(@NonNull FontTextView rootView,
      @NonNull FontTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public FontTextView getRootView() {
    return rootView;
  }

  @NonNull
  public static SpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDropdownItemBinding bind(@NonNull View rootView) {
    // This check reports a null root by name, because the NonNull annotation alone does not stop
    // null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FontTextView text1 = (FontTextView) rootView;

    // rootView and text1 are the same object, so a change made through one field shows through the
    // other.
    return new SpinnerDropdownItemBinding((FontTextView) rootView, text1);
  }
}
