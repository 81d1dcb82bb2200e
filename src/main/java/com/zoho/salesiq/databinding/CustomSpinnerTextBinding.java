/*
 * Binds the custom_spinner_text layout, a MaterialCardView root with one FontTextView. inflate
 * builds the view tree and passes its root to bind, which finds the text view by ID or throws
 * naming that ID.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class CustomSpinnerTextBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final FontTextView textView;

  private CustomSpinnerTextBinding(@NonNull MaterialCardView rootView,
      @NonNull FontTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSpinnerTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSpinnerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; the view is added with addView only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_spinner_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSpinnerTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // text_message is the only lookup, so any break out of this block leaves id equal to
      // R.id.textView.
      id = R.id.textView;
      FontTextView textView = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView here, so a root of another type throws
      // ClassCastException after the text view has been found.
      return new CustomSpinnerTextBinding((MaterialCardView) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
