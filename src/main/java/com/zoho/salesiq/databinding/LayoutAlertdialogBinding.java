/*
 * Binds the layout_alertdialog layout, whose root must be a LinearLayout, to a holder exposing its
 * one required text view. inflate builds the view tree and hands it to bind, which fails with a
 * NullPointerException naming alertdialog_text when that view is absent.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class LayoutAlertdialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView alertdialogText;

  private LayoutAlertdialogBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView alertdialogText) {
    this.rootView = rootView;
    this.alertdialogText = alertdialogText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlertdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent. Otherwise the parent is used only so the
   * inflated root receives layout params from it.
   */
  @NonNull
  public static LayoutAlertdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_alertdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlertdialogBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing required view.
    int id;
    missingId: {
      FontTextView alertdialogText;
      id = R.id.alertdialog_text;
      alertdialogText = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (alertdialogText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout.
      return new LayoutAlertdialogBinding((LinearLayout) rootView, alertdialogText);
    }
    // id still holds R.id.alertdialog_text here, the only required lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
