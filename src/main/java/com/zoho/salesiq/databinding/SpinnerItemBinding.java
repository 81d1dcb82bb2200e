/*
 * Wraps the spinner_item layout. inflate builds the tree and defers to bind, which collects the
 * selectedspinner image view and the spinnertext text view by id; spinnerlayout is the root
 * itself. Lookups run in a fixed order and stop at the first missing one, so the exception names
 * only that id even when later ones are absent too.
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

public final class SpinnerItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView selectedspinner;

  @NonNull
  public final LinearLayout spinnerlayout;

  @NonNull
  public final FontTextView spinnertext;

  private SpinnerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView selectedspinner,
      @NonNull LinearLayout spinnerlayout, @NonNull FontTextView spinnertext) {
    this.rootView = rootView;
    this.selectedspinner = selectedspinner;
    this.spinnerlayout = spinnerlayout;
    this.spinnertext = spinnertext;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still gives the root layout params from parent.
    // Adding it separately keeps one code path for both cases, and a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.selectedspinner;
      ImageView selectedspinner = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (selectedspinner == null) {
        break missingId;
      }

      // No lookup is needed because the layout's root is this LinearLayout, so the field and
      // rootView point at the same object.
      LinearLayout spinnerlayout = (LinearLayout) rootView;

      id = R.id.spinnertext;
      FontTextView spinnertext = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (spinnertext == null) {
        break missingId;
      }

      return new SpinnerItemBinding((LinearLayout) rootView, selectedspinner, spinnerlayout,
          spinnertext);
    }
    // Only a break reaches here, so id is the last id tried. getResourceName turns it into the
    // package:type/name form for the message; for example, a missing spinnertext reports the
    // spinnertext id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
