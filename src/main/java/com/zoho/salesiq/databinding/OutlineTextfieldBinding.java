/*
 * Binds the outline_textfield layout, whose single view is an OutlinedEditText. That view serves
 * as both the root and textInputLayout. No child lookup happens, so bind can fail only on a null
 * root or a wrong root type.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.salesiq.R;
import com.zoho.salesiq.presentation.mainActivity.composables.OutlinedEditText;

public final class OutlineTextfieldBinding {
  @NonNull
  private final OutlinedEditText rootView;

  @NonNull
  public final OutlinedEditText textInputLayout;

  private OutlineTextfieldBinding(@NonNull OutlinedEditText rootView,
      @NonNull OutlinedEditText textInputLayout) {
    this.rootView = rootView;
    this.textInputLayout = textInputLayout;
  }

  @NonNull
  public OutlinedEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static OutlineTextfieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutlineTextfieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.outline_textfield, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutlineTextfieldBinding bind(@NonNull View rootView) {
    // Makes a null root fail here with the message rootView, rather than at a later use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not an OutlinedEditText.
    OutlinedEditText textInputLayout = (OutlinedEditText) rootView;

    return new OutlineTextfieldBinding((OutlinedEditText) rootView, textInputLayout);
  }
}
